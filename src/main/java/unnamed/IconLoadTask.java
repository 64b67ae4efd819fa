/*
 * Background task that loads an icon for the HTML activity from a URL, caching a scaled PNG in
 * app-private storage and reading that file on later runs. When a bitmap is ready it is shown in
 * the image view, and in mode 0 a tap on it opens the first action item. The activity's latch is
 * counted down once per run, whether or not loading worked.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3515053.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask {
    final HtmlModeActivity activity;
    private Context context;
    private ImageView imageView;
    /**
     * Action items handed to the click listener; only the first is used.
     */
    ArrayList items;

    public IconLoadTask(HtmlModeActivity activity, Context context, ImageView imageView, ArrayList items) {
        this.activity = activity;
        this.context = context;
        this.imageView = imageView;
        this.items = items;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The first parameter is the icon URL; the rest are ignored.
        return loadIcon((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object obj) {
        Bitmap result = (Bitmap) obj;
        if (result != null) {
            this.imageView.setImageBitmap(result);
            // 绑定单击处理事件
            if (this.activity.config.mode == 0)
                this.imageView.setOnClickListener(new IconClickListener(this));
            HtmlModeActivity.setIconLoaded(this.activity, true);
        }
        // Counted down outside the null check so that a failed load still releases whoever waits
        // on the latch.
        HtmlModeActivity.getLatch().countDown();
    }

    private Bitmap loadIcon(String... params) {
        Bitmap result = null;

        try {
            String url = params[0];
            // The cache file name is keyed by DensityUtil.toKey of the URL.
            String name = "ZHUI_ICONCACHE_" + DensityUtil.toKey(url) + ".png";

            if (this.activity.getFileStreamPath(name).exists()) {
                // 文件存在，直接读取
                result = BitmapFactory.decodeFile(this.activity.getFileStreamPath(name).getAbsolutePath());
            } else {
                // 文件不存在，重新缓存
                Bitmap bitmap = HttpClient.fetchBitmap(this.context, url);
                int height = bitmap.getHeight(), width = bitmap.getWidth();
                // Scales to 60% of the display width and keeps the aspect ratio: on a 1080-wide
                // display a 400x200 image becomes 648x324.
                int scaleWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100, scaleHeight = height * scaleWidth / width;
                result = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, true);
                // The full-size source is recycled once the scaled copy exists.
                bitmap.recycle();
                FileOutputStream outputStream = this.activity.openFileOutput(name, Context.MODE_PRIVATE);
                result.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                outputStream.close();
            }
        } catch (Exception e) {
            // Exceptions are only printed; one thrown before the scaled bitmap exists leaves
            // result null, while a failed cache write still returns the scaled bitmap.
            e.printStackTrace();
        }

        return result;
    }
}
