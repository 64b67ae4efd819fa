/*
 * Keeps velocity, delta and a scrolling flag in private fields behind static accessors, so outside
 * code can read and set the scroll values while the view stays a plain ScrollView.
 */
package cn.zhui.client3515053.component;

import android.content.Context;
import android.widget.ScrollView;

/** A scroll view that ScrollHandler moves, every 5 ms, to the position its delta holds while it scrolls. */
public class MyScrollViewTo extends ScrollView {
    private int velocity;
    private int delta;
    private boolean scrolling;

    public MyScrollViewTo(Context context) {
        super(context);
    }

    public static int getVelocity(MyScrollViewTo view) { return view.velocity; }
    public static void setVelocity(MyScrollViewTo view, int velocity) { view.velocity = velocity; }
    public static int getDelta(MyScrollViewTo view) { return view.delta; }
    public static void setDelta(MyScrollViewTo view, int delta) { view.delta = delta; }
    public static boolean isScrolling(MyScrollViewTo view) { return view.scrolling; }
    /**
     * Returns the view itself, typed as its ScrollView base.
     */
    public static ScrollView getScrollView(MyScrollViewTo view) { return view; }
}
