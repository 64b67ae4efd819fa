/*
 * Tracks the menu bar's hide animation: the animating flag is raised when it starts, and when it
 * ends the menu is marked hidden and then the flag is cleared.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3515053.view.BaseMenuBar;

//关闭的时候的动画监听.
public final class MenuBarHideAnimationListener implements Animation.AnimationListener {
	
	private BaseMenuBar menuBar;
	
	public MenuBarHideAnimationListener(BaseMenuBar bar){
		menuBar = bar;
	}
	
	public final void onAnimationStart(Animation animation) {
		BaseMenuBar.setAnimating(menuBar, true);
	}
	/**
	 * The shown flag changes only at the end, so during the animation the bar still counts as
	 * shown.
	 */
	public final void onAnimationEnd(Animation animation) {
		BaseMenuBar.setMenuShown(menuBar, false);
		BaseMenuBar.setAnimating(menuBar, false);
	}
	public final void onAnimationRepeat(Animation animation) {
	}
	
}
