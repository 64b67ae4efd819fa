/*
 * Fetches the comments for the activity's currentAction param off the UI thread, then shows them
 * on the detail view if that view is still found.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopDetailPageView;

/**
 * Loads the comments and buyers' pictures of the activity's product in the background and shows
 * them on its product page.
 */
public final class DetailListTask extends AsyncTask<Object, Object, ProductComments> {
    private final BaseActivity activity;

    public DetailListTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ProductComments doInBackground(Object... unused) {
        try {
            // currentAction is read in the background, so the task uses whatever action the
            // activity holds when the task runs.
            return ApiClient.getProductComments(activity, activity.currentAction.actionParam);
        } catch (Exception e) {
            ApiClient.logError("DetailListTask", activity.currentAction.actionParam, e);
            // Failures are logged with the same param and become null.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ProductComments comments) {
        WeShopDetailPageView view = activity.findViewById(R.id.weshop_detail);
        // A null result, a failed status or a missing view each skip the display, so the page
        // keeps what it was already showing.
        if (view != null && comments != null && comments.status.success) view.showComments(comments);
    }
}
