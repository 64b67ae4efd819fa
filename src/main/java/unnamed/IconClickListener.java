/*
 * Click handler for the loaded icon: when the task has action items it opens the first one,
 * cancels the pending tip-hiding runnable and hides the tip at once; with an empty list a tap does
 * nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener {
    private IconLoadTask task;

    IconClickListener(IconLoadTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
        if (this.task.items.size() > 0) {
            ItemOpener.open(this.task.activity, (ActionItem) this.task.items.get(0), null);
            this.task.activity.handler.removeCallbacks(HtmlModeActivity.getHideTipTask(this.task.activity));
            HtmlModeActivity.getTipView(this.task.activity).setVisibility(View.GONE);
        }
    }
}
