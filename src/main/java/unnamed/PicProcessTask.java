/*
 * Does the upload in doInBackground, then settles the outcome in onPostExecute on the UI thread by
 * updating the evaluation view's uploaded list and its picture adapter.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopEvaluationView;

/**
 * Uploads one chosen picture; once the server has it, the picture is done (status 100) and its ids
 * are kept for the evaluation.
 */
public final class PicProcessTask extends AsyncTask<Void, Void, UploadResult> {
    private final WeShopEvaluationView view;
    private final AlbumImage pic;

    public PicProcessTask(WeShopEvaluationView view, int position) {
        this.view = view;
        // The picture is taken from the adapter now, so a later change to the list does not change
        // which picture this task uploads.
        this.pic = WeShopEvaluationView.getPicAdapter(view).getPic(position);
    }

    protected UploadResult doInBackground(Void... none) {
        try {
            return ApiClient.uploadPic(WeShopEvaluationView.getActivity(view), HttpClient.fetch(pic.path));
        } catch (Exception e) {
            ApiClient.logError("PicProcessTask", pic.path, e);
            // Any fetch or upload exception is logged and becomes null, which onPostExecute shows
            // as load_failed.
            return null;
        }
    }

    protected void onPostExecute(UploadResult result) {
        if (result == null || !result.status.success) {
            WeShopEvaluationView.showMessage(view, WeShopEvaluationView.getActivity(view), result == null
                    ? WeShopEvaluationView.getActivity(view).getString(R.string.load_failed) : result.status.message);
            return;
        }
        // Status 100 is what SelectedPicAdapter checks before drawing a picture at full opacity;
        // notifyDataSetChanged makes the grid redraw.
        pic.status = 100;
        WeShopEvaluationView.getUploadedPics(view).add(result);
        WeShopEvaluationView.getPicAdapter(view).notifyDataSetChanged();
    }
}
