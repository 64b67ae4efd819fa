/*
 * Touch handler that lets the user drag a view up and down and moves the header view with it,
 * keeping both within the bottom limit the activity reports. Drag state lives on the HTML
 * activity: the last pointer Y, whether the gesture moved, and whether a drag is in progress. A
 * release that did not move counts as a tap and reveals the overlay while hiding header and
 * footer.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3515053.HtmlModeActivity;

// 拖动总控制
final class HtmlDragTouchListener implements View.OnTouchListener {
    private WebViewSetup parent;

    HtmlDragTouchListener(WebViewSetup parent) {
        this.parent = parent;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下，记录初始点
                HtmlModeActivity.setStartY(this.parent.owner.activity, (int) event.getRawY());
                HtmlModeActivity.setMoved(this.parent.owner.activity, false);
                HtmlModeActivity.setDragging(this.parent.owner.activity, true);
                break;
            // The offset is taken from the last recorded Y, which is reset after each applied
            // move, so it is a step, not a total: press at 300 and move to 320 gives 20. Top and
            // bottom shift by the same offset, so the 5-pixel check means abs(offset) > 5, which
            // keeps finger jitter on a tap from counting as a drag.
            case MotionEvent.ACTION_MOVE:
                // 移动，移动控件
                int offset = (int) event.getRawY() - HtmlModeActivity.getStartY(this.parent.owner.activity);

                int left1 = HtmlModeActivity.getHeaderView(this.parent.owner.activity).getLeft(), left2 = view.getLeft(), top1 = view.getTop() + offset;
                int right1 = HtmlModeActivity.getHeaderView(this.parent.owner.activity).getRight(), right2 = view.getRight(), bottom1 = view.getBottom() + offset;

                // 移动距离超过 bound，允许移动
                if (HtmlModeActivity.isDragging(this.parent.owner.activity) && (Math.abs(top1 - view.getTop()) > 5 || Math.abs(bottom1 - view.getBottom()) > 5)) {
                    // 上越界处理
                    if (top1 < 0) {
                        // Clamps at the top edge: top 40 with offset -60 gives -20, which becomes
                        // 0 with bottom at the view height.
                        top1 = 0;
                        bottom1 = top1 + view.getHeight();
                    }
                    // 下越界处理
                    if (bottom1 > HtmlModeActivity.getMaxBottom(this.parent.owner.activity)) {
                        // Clamps the bottom to the activity's limit while keeping the height: with
                        // limit 800, height 100 and bottom 830, bottom becomes 800 and top 700.
                        bottom1 = HtmlModeActivity.getMaxBottom(this.parent.owner.activity);
                        top1 = bottom1 - view.getHeight();
                    }

                    view.layout(left2, top1, right2, bottom1);
                    // The header gets the new top and bottom but keeps its own left and right, so
                    // it follows only vertically.
                    HtmlModeActivity.getHeaderView(this.parent.owner.activity).layout(left1, top1, right1, bottom1);
                    HtmlModeActivity.setStartY(this.parent.owner.activity, (int) event.getRawY());
                    HtmlModeActivity.setMoved(this.parent.owner.activity, true);
                }
                break;
            // A release without movement shows the overlay only when it is not already visible;
            // the drag flag is cleared in every case.
            case MotionEvent.ACTION_UP:
                // 作出反应
                if (!HtmlModeActivity.isMoved(this.parent.owner.activity) && HtmlModeActivity.getOverlayView(this.parent.owner.activity).getVisibility() != View.VISIBLE) {
                    HtmlModeActivity.getOverlayView(this.parent.owner.activity).setVisibility(View.VISIBLE);
                    HtmlModeActivity.getHeaderView(this.parent.owner.activity).setVisibility(View.GONE);
                    HtmlModeActivity.getFooterView(this.parent.owner.activity).setVisibility(View.GONE);
                }
                HtmlModeActivity.setDragging(this.parent.owner.activity, false);
                break;
        }
        // Stays false, so the view still receives every event.
        return handled;
    }
}
