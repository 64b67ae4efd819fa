/*
 * AsyncTask that fetches a bitmap from url through HttpClient on a worker thread, then sets it as
 * the layout's background back on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/** Fetches a module's background picture and lays it under the module's items. */
public final class ModuleBackgroundLoader extends AsyncTask<Object, Object, Bitmap> {
    private final Activity activity;
    private final View layout;
    private final String url;

    public ModuleBackgroundLoader(Activity activity, View layout, String url) {
        this.activity = activity;
        this.layout = layout;
        this.url = url;
    }

    @Override
    protected Bitmap doInBackground(Object... params) {
        try {
            return HttpClient.fetchBitmap(activity, url);
        } catch (Exception e) {
            ApiClient.logError("ModuleBackgroundLoader", url, e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap picture) {
        // Building the drawable with the activity's resources lets it scale the bitmap for the
        // screen density.
        if (picture != null) layout.setBackground(new BitmapDrawable(activity.getResources(), picture));
    }
}
