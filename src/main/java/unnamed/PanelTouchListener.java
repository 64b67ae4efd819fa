package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client3515053.view.WeShopUserInfoView;

/**
 * Pull-to-refresh for the header. While pulling it moves the header's top margin, on release it
 * refreshes if pulled far enough, then it animates the header back.
 */
public final class PanelTouchListener
implements View.OnTouchListener {
    private WeShopUserInfoView view;

    public PanelTouchListener(WeShopUserInfoView weShopUserInfoView) {
        this.view = weShopUserInfoView;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // A pull offset beyond -100 triggers a refresh; anything shorter
        // hides the refresh hint.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (WeShopUserInfoView.getPullState(this.view).offset < -100) {
                WeShopUserInfoView.refresh(this.view);
            } else {
                WeShopUserInfoView.getRefreshHint(this.view).setVisibility(View.GONE);
            }
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)WeShopUserInfoView.getHeaderView(this.view).getLayoutParams();
        // On ACTION_MOVE the margin follows half the pull distance: if 150dp is 300 px
        // and offset is -160, the top margin is -(300 - 80) = -220.
        if (WeShopUserInfoView.getPullState(this.view).offset < 0 && motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if (WeShopUserInfoView.getPullState(this.view).offset < -100) {
                WeShopUserInfoView.getRefreshHint(this.view).setVisibility(View.VISIBLE);
            }
            layoutParams.setMargins(0, - (DensityUtil.dipToPx(WeShopUserInfoView.getBaseActivity(this.view), 150.0f) + WeShopUserInfoView.getPullState(this.view).offset / 2), 0, 0);
            WeShopUserInfoView.getHeaderView(this.view).setLayoutParams(layoutParams);
            return false;
        }
        // Only ACTION_UP and ACTION_OUTSIDE go on to the return animation. Other actions
        // stop here.
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            if (motionEvent.getAction() != MotionEvent.ACTION_OUTSIDE) return false;
        }
        // animate the header back from its current margin
        int distance = DensityUtil.dipToPx(WeShopUserInfoView.getBaseActivity(this.view), 150.0f) - Math.abs(((LinearLayout.LayoutParams)WeShopUserInfoView.getHeaderView(this.view).getLayoutParams()).topMargin);
        new ProgressAnimationTask(this.view).execute(new Integer[]{distance, -10});
        // Always returns false, so the touched view still receives the event.
        return false;
    }
}
