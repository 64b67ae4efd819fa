/*
 * Runnable that starts a one-second fade of the HTML activity's tip view from opaque to
 * transparent and sets the view to gone in the same run; IconClickListener removes it from the
 * activity handler when the icon is tapped.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3515053.HtmlModeActivity;

public final class HideTipTask implements Runnable {
    private HtmlModeActivity activity;

    public HideTipTask(HtmlModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(1000);
        HtmlModeActivity.getTipView(this.activity).startAnimation(animation);
        HtmlModeActivity.getTipView(this.activity).setVisibility(View.GONE);
    }
}
