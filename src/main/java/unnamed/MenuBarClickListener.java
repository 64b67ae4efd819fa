/*
 * Click listener that closes its menu bar whenever the view it is attached to is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.BaseMenuBar;

public final class MenuBarClickListener implements View.OnClickListener {
	
	private BaseMenuBar menuBar;
	
	public MenuBarClickListener(BaseMenuBar bar){
		menuBar = bar;
	}
	
	public final void onClick(View v) {
    	menuBar.closeMenu();
	}
}
