/*
 * Click handler that returns to the main activity: CLEAR_TOP removes activities above an existing
 * instance, and SINGLE_TOP lets that instance take the intent rather than be recreated.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3515053.main;
import cn.zhui.client3515053.view.CListView;

public final class HomeButtonListener implements View.OnClickListener{
	
	private CListView view;
	
	public HomeButtonListener(CListView view){
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// 点击Home按钮，清除栈中所以的Activity并且启动标记的Activity
		Intent intent = new Intent(CListView.getHostActivity(view), main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		CListView.getHostActivity(view).startActivity(intent);
	}
	
}
