/*
 * Touch handler for the view it is attached to on the HTML mode page. A press records where it
 * started, a drag moves the view and the footer together within bounds, and a release without
 * movement either goes back in the web view or asks whether to quit. The start position and the
 * dragging and moved flags live on the activity and are reached through its static accessors. That
 * way the three event cases share state across separate calls.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3515053.HtmlModeActivity;
import cn.zhui.client3515053.R;

// 后退、退出
final class HtmlBackTouchListener implements View.OnTouchListener {
    final WebViewSetup parent;

    HtmlBackTouchListener(WebViewSetup parent) {
        this.parent = parent;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Stays false so the view's own handling still runs; only the back-navigation path returns
        // true.
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down resets moved, so a release with no accepted move in between counts as a
                // tap.
                HtmlModeActivity.setStartY(this.parent.owner.activity, (int) event.getRawY());
                HtmlModeActivity.setDragging(this.parent.owner.activity, true);
                HtmlModeActivity.setMoved(this.parent.owner.activity, false);
                break;
            case MotionEvent.ACTION_MOVE:
                // Offset is measured from the last applied position, since startY is reset after
                // each accepted move.
                int offset = (int) event.getRawY() - HtmlModeActivity.getStartY(this.parent.owner.activity);

                // The candidate top and bottom shift the view's current edges by the offset; for
                // example, top 200 and a 30-pixel move give 230.
                int left1 = view.getLeft(), left2 = HtmlModeActivity.getFooterView(this.parent.owner.activity).getLeft(), top1 = view.getTop() + offset;
                int right1 = view.getRight(), right2 = HtmlModeActivity.getFooterView(this.parent.owner.activity).getRight(), bottom1 = view.getBottom() + offset;
                // Moves of 5 pixels or less are ignored so a tap is not read as a drag; the footer
                // follows this view to the same top and bottom, keeping its own left and right.
                if (HtmlModeActivity.isDragging(this.parent.owner.activity) && (Math.abs(top1 - view.getTop()) > 5 || Math.abs(bottom1 - view.getBottom()) > 5)) {
                    // 上越界处理
                    if (top1 < 0) {
                        // Pinned at 0 with the height kept, e.g. top -12 with height 80 becomes
                        // 0..80.
                        top1 = 0;
                        bottom1 = top1 + view.getHeight();
                    }
                    // 下越界处理
                    if (bottom1 > HtmlModeActivity.getMaxBottom(this.parent.owner.activity)) {
                        // Pinned at the maximum bottom with the height kept; for example, a
                        // maximum of 1000 and a height of 80 give 920 to 1000.
                        bottom1 = HtmlModeActivity.getMaxBottom(this.parent.owner.activity);
                        top1 = bottom1 - view.getHeight();
                    }

                    view.layout(left1, top1, right1, bottom1);
                    // The footer gets the view's new top and bottom, so both move as one.
                    HtmlModeActivity.getFooterView(this.parent.owner.activity).layout(left2, top1, right2, bottom1);
                    // startY is reset only after an accepted move, so small moves add up until
                    // together they pass 5 pixels.
                    HtmlModeActivity.setStartY(this.parent.owner.activity, (int) event.getRawY());
                    HtmlModeActivity.setMoved(this.parent.owner.activity, true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Back navigation or the exit prompt run only if the handle was not moved;
                // otherwise the release just clears the flag.
                if (!HtmlModeActivity.isMoved(this.parent.owner.activity)) {
                    // canGoBack decides between going back one page and showing the quit question.
                    if (this.parent.owner.activity.webView.canGoBack()) {
                        // 网页后退操作
                        this.parent.owner.activity.webView.goBack();
                        // Returning true consumes the release once the page has gone back.
                        return true;
                    } else {
                        // 提示用户选择是否退出程序
                        new AlertDialog.Builder(this.parent.owner.activity)
                                .setIcon(R.drawable.ic_dialog_exit)
                                .setTitle(R.string.app_title)
                                .setMessage(R.string.message_exit_confirm)
                                .setPositiveButton(R.string.str_yes, new ExitClickListener(this))
                                .setNegativeButton(R.string.str_no, new ExitCancelClickListener(this))
                                .show();
                    }
                } else {
                    // Only the moved case clears dragging; after a tap it stays set until the next
                    // down event sets it again.
                    HtmlModeActivity.setDragging(this.parent.owner.activity, false);
                }
                break;
        }
        // The quit question path and the drag cases return false here.
        return handled;
    }
}
