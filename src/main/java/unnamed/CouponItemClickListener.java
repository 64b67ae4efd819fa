/*
 * Click handler that builds a new GetCouponTask from the adapter's activity and that activity's
 * source id, and runs it on each tap.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.ImageViewerActivity;

final class CouponItemClickListener implements View.OnClickListener {
    private ViewerActionAdapter adapter;

    CouponItemClickListener(ViewerActionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        GetCouponTask task = new GetCouponTask(adapter.activity, ImageViewerActivity.getSourceId(adapter.activity));
        task.execute();
    }
}
