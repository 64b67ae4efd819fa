/*
 * Click handler that opens the first action of the shake view's current result, reached through
 * the holder; the result must hold at least one action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.CShakeView;

final class ShakeItemClickListener implements View.OnClickListener{
	
	private ShakeHolder holder;
	
	ShakeItemClickListener(ShakeHolder holder){
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		ItemOpener.open(CShakeView.getHostActivity(holder.shakeView), 
				 		CShakeView.getShakeResult(holder.shakeView).actions.get(0), null);
	}
	
}
