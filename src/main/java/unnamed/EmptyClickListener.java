/*
 * Click listener that does nothing; its constructor does not keep the given view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopMessageHistroyListView;

public final class EmptyClickListener implements View.OnClickListener {
	public EmptyClickListener(WeShopMessageHistroyListView view) {
	}
	public final void onClick(View v) {
	}
}
