/*
 * Dialog button handler that quits the whole app: it marks the HTML activity's result as OK, runs
 * the application's cleanup, then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3515053.MyApplication;

final class ExitClickListener implements DialogInterface.OnClickListener {
    private HtmlBackTouchListener touchListener;

    ExitClickListener(HtmlBackTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 退出，关闭程序
        this.touchListener.parent.owner.activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.cleanup();
        // System.exit stops the process at once, so the result and cleanup calls above must stay
        // before it.
        System.exit(0);
    }
}
