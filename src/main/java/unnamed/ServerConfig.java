/*
 * Static settings shared by every request.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import cn.zhui.client3515053.R;

/**
 * Where the app's server is and what every request carries.
 */
public final class ServerConfig {
    /** When set, used instead of the server_url string (a test or the start command sets it). */
    public static String baseUrl;
    public static String extension = "json";
    public static String loginStr = "";

    public static String getBaseUrl(Context context, String serverId) {
        // serverId is not used, so every id gets the same address.
        return baseUrl != null ? baseUrl : context.getString(R.string.server_url);
    }

    public static String getCommonParams(Context context) {
        // Starts with & so that it can be appended after existing parameters. loginStr is
        // URI-encoded, so "a b" becomes a%20b, and an empty login gives a bare LoginStr=.
        return "&ClientID=3515053&Version=" + context.getString(R.string.app_version) + "&LoginStr=" + Uri.encode(loginStr);
    }
}
