/*
 * Static helpers with no state of their own; each one reads what it needs from the context passed
 * in.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import cn.zhui.client3515053.MyApplication;
import cn.zhui.client3515053.R;

/**
 * Screen sizes and the login check that pages share.
 */
public final class DensityUtil {
    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5.0, which becomes 5.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /** The id of the drawable of that name, or 0. */
    public static int getDrawableId(Context context, String name) {
        // getIdentifier looks the name up among this package's drawables at run time, by resource
        // name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** A key made of the string, fit for a file name. */
    public static String toKey(String text) {
        // The same text always gives the same key. Different texts can share a key, since it is
        // only the 32-bit hash written in hex.
        return Integer.toHexString(text.hashCode());
    }

    /** True when a user is logged in; otherwise says so and gives false. */
    public static boolean isLoggedIn(Context context) {
        // Shows the need_login toast as a side effect, so each call made while logged out toasts
        // again.
        if (!MyApplication.isLoggedIn) Toast.makeText(context, R.string.need_login, Toast.LENGTH_SHORT).show();
        return MyApplication.isLoggedIn;
    }

    public static boolean isNetworkAvailable(Context context) {
        android.net.NetworkInfo network = ((android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network returns null, which counts as not connected.
        return network != null && network.isConnected();
    }
}
