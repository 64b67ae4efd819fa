/*
 * Shows a bitmap from the in-memory map at once, or fetches it on a new thread through
 * HttpClient.fetchBitmap and posts the result to the main thread. The view's tag records the last
 * URL asked for that view, so a reused view shows only the image it currently wants. The map is
 * written only on the main thread and is never trimmed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.HashMap;

/**
 * Loads images from URLs in the background and shows them in their ImageViews; keeps what it loaded.
 */
public final class ImageLoader {
    private final HashMap<String, Bitmap> loaded = new HashMap<String, Bitmap>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void loadImage(Context context, String url, ImageView view, int width, int height, Object unused, int unused2) {
        loadImage(context, url, view, null, width, height, unused, unused2);
    }

    public void loadImage(final Context context, final String url, final ImageView view, Object fallback, int width, int height, Object unused, int unused2) {
        // Set before any early return, so a late result for an earlier URL sees a different tag
        // and is dropped.
        view.setTag(url);
        Bitmap bitmap = loaded.get(url);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            return;
        }
        // A fallback is shown only if it is a Bitmap; anything else leaves the view's current
        // image.
        if (fallback instanceof Bitmap) view.setImageBitmap((Bitmap) fallback);
        new Thread() {
            public void run() {
                try {
                    final Bitmap fetched = HttpClient.fetchBitmap(context, url);
                    handler.post(new Runnable() {
                        public void run() {
                            // decodeByteArray gives null for bytes it can't decode. A stored null
                            // still misses on later lookups, so that URL is fetched again.
                            loaded.put(url, fetched);
                            if (url.equals(view.getTag())) view.setImageBitmap(fetched);
                        }
                    });
                } catch (Exception e) {
                    // A failed fetch is only logged, and the view keeps whatever it showed.
                    ApiClient.logError("ImageLoader", url, e);
                }
            }
        }.start();
    }
}
