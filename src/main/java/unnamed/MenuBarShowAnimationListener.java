/*
 * Tracks the menu bar's show animation: the animating flag is raised when it starts, and when it
 * ends the menu is marked shown and then the flag is cleared.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3515053.view.BaseMenuBar;

//显示的时候的动画监听.

public final class MenuBarShowAnimationListener implements Animation.AnimationListener {

	private BaseMenuBar menuBar;
	
	public MenuBarShowAnimationListener(BaseMenuBar bar){
		menuBar = bar;
	}
	
	public final void onAnimationStart(Animation animation) {
		BaseMenuBar.setAnimating(menuBar, true);
	}
	/**
	 * The menu counts as shown only once the animation finishes, not when it starts.
	 */
	public final void onAnimationEnd(Animation animation) {
		BaseMenuBar.setMenuShown(menuBar, true);
		BaseMenuBar.setAnimating(menuBar, false);
	}
	public final void onAnimationRepeat(Animation animation) {
	}
	
}
