/*
 * Splits a horizontal layout between a list of menu entries and a tappable shade beside it, and
 * slides that layout in or out over 250 ms. openMenu and closeMenu refuse to start while the
 * animating flag is set or when the menu is already in the state they lead to. Each starts a
 * ProgressTask with two thirds of the content width and a step whose sign differs between opening
 * and closing. The animating and shown flags change only through the static setters. setMenuShown
 * also ties visibility to the shown flag, so the bar is GONE whenever it is not shown.
 */
package cn.zhui.client3515053.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client3515053.BaseActivity;
import unnamed.ImageLoader;
import unnamed.MenuAdapter;
import unnamed.MenuBarClickListener;
import unnamed.MenuBarHideAnimationListener;
import unnamed.MenuBarShowAnimationListener;
import unnamed.ProgressTask;

/**
 * The slide menu: its entries on the left, and a shade on the right that closes it. The page slides
 * aside while it is open.
 */
public class BaseMenuBar extends LinearLayout {
    /** What the menu's refresh entry runs. */
    public interface SwitchCallback {
        void onSwitch();
    }

    public final ListView list;
    private final BaseActivity activity;
    private final ImageLoader imageLoader = new ImageLoader();
    private final SwitchCallback switchCallback;
    private boolean animating;
    private boolean menuShown;

    /**
     * Both children have width 0 with weights 2 and 1, so the list takes two thirds of the bar and
     * the shade one third (900 px gives 600 and 300). The bar starts GONE, so nothing shows until
     * openMenu runs.
     */
    public BaseMenuBar(BaseActivity activity, ArrayList items, SwitchCallback callback) {
        super(activity);
        this.activity = activity;
        this.switchCallback = callback;
        list = new ListView(activity);
        list.setBackgroundColor(0xFF263238);
        list.setAdapter(new MenuAdapter(this, activity, items, ""));
        addView(list, new LayoutParams(0, LayoutParams.MATCH_PARENT, 2));
        View shade = new View(activity);
        shade.setBackgroundColor(0x66000000);
        shade.setOnClickListener(new MenuBarClickListener(this));
        addView(shade, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        setVisibility(GONE);
    }

    public boolean isMenuShown() {
        return menuShown;
    }

    public void openMenu() {
        if (animating || menuShown) return;
        // The bar must be visible before the slide starts, or the slide-in would not be drawn.
        setVisibility(VISIBLE);
        // In units of the bar's own width, the slide starts one full width to the left and ends in
        // place.
        slide(-1, 0, new MenuBarShowAnimationListener(this));
        // With content 720 px wide this passes 480 and -40; closeMenu passes 480 and 40.
        new ProgressTask(activity).execute(new Integer[] {activity.content.getWidth() * 2 / 3, -40});
    }

    public void closeMenu() {
        if (animating || !menuShown) return;
        // Visibility is left alone so the slide-out stays on screen; only setMenuShown(false)
        // makes the bar GONE.
        slide(0, -1, new MenuBarHideAnimationListener(this));
        new ProgressTask(activity).execute(new Integer[] {activity.content.getWidth() * 2 / 3, 40});
    }

    private void slide(float from, float to, Animation.AnimationListener listener) {
        // X moves by the given fractions of the bar's own width. The Y values use type 0,
        // Animation.ABSOLUTE, with zero deltas, so the bar never moves vertically.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to, 0, 0, 0, 0);
        animation.setDuration(250);
        animation.setAnimationListener(listener);
        // The animation moves only the drawing; the bar's layout position stays where it is.
        startAnimation(animation);
    }

    public static ImageLoader getImageLoader(BaseMenuBar bar) {
        return bar.imageLoader;
    }

    public static void setAnimating(BaseMenuBar bar, boolean animating) {
        bar.animating = animating;
    }

    public static void setMenuShown(BaseMenuBar bar, boolean shown) {
        bar.menuShown = shown;
        bar.setVisibility(shown ? VISIBLE : GONE);
    }

    public static SwitchCallback getSwitchCallback(BaseMenuBar bar) {
        return bar.switchCallback;
    }

    /** A page lets the menu take a swipe: a swipe to the right on a page scrolled fully left opens it. */
    public void setTouchable(boolean touchable) {
        // Passing false does nothing: it neither closes the menu nor blocks a later open.
        if (touchable) openMenu();
    }
}
