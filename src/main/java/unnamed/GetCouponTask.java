/*
 * Shows a loading dialog as soon as it is built, then draws the coupon on a background thread.
 * Afterwards it dismisses the dialog and shows the answer as a toast on the UI thread. The
 * constructor shows the dialog, so it has to run on the UI thread.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3515053.ImageViewerActivity;
import cn.zhui.client3515053.R;

/**
 * Draws the coupon that the viewed picture offers, and tells the user the server's answer.
 */
public final class GetCouponTask extends AsyncTask<Object, Object, LoadResult> {
    private final ImageViewerActivity activity;
    private final String sourceId;
    private final LoadingDialog dialog;

    public GetCouponTask(ImageViewerActivity activity, String sourceId) {
        this.activity = activity;
        this.sourceId = sourceId;
        dialog = LoadingDialog.create(activity);
        dialog.show();
    }

    @Override
    protected final LoadResult doInBackground(Object... unused) {
        try {
            String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/coupon/WsDrawCoupon." + ServerConfig.extension
                    + "?key=" + Uri.encode(sourceId) + ServerConfig.getCommonParams(activity);
            return new LoadResult(HttpClient.request(activity, url, 0, false, false).getJSONObject("StatusInfo"));
        } catch (Exception e) {
            ApiClient.logError("GetCouponTask", sourceId, e);
            // Failures are logged and return null, and onPostExecute turns null into the
            // load-failed message.
            return null;
        }
    }

    @Override
    protected final void onPostExecute(LoadResult result) {
        dialog.dismiss();
        Toast.makeText(activity, result == null ? activity.getString(R.string.load_failed) : result.message, Toast.LENGTH_LONG).show();
    }
}
