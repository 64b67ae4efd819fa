/*
 * doInBackground builds the query from the action's param, the extra params and the page id, then
 * fetches the product page on a worker thread. onPostExecute, on the UI thread, looks up the
 * detail view and hands it the page.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopDetailPageView;

/**
 * Loads a product's detail in the background and shows it on the activity's product page.
 */
public final class DetailInfoTask extends AsyncTask<Object, Object, ProductPage> {
    private final BaseActivity activity;
    private final ActionItem action;
    private final String params;
    private final int pageId;

    public DetailInfoTask(BaseActivity activity, ActionItem action, String params, int pageId) {
        this.activity = activity;
        this.action = action;
        // A null params becomes "", so the concatenation never adds the text "null".
        this.params = params == null ? "" : params;
        this.pageId = pageId;
    }

    @Override
    protected ProductPage doInBackground(Object... unused) {
        try {
            // For example, a param of "a=1", params of "&b=2" and page 3 give "a=1&b=2&PageID=3".
            return ApiClient.getProductDetail(activity, action.actionParam + params + "&PageID=" + pageId);
        } catch (Exception e) {
            ApiClient.logError("DetailInfoTask", action.actionParam, e);
            // A failure is logged and null is returned, so showDetail can receive null.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ProductPage page) {
        WeShopDetailPageView view = activity.findViewById(R.id.weshop_detail);
        // Does nothing if the activity no longer holds the detail view.
        if (view != null) view.showDetail(page);
    }
}
