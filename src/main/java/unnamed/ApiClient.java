package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * The app's calls to its server, and its log.
 */
public final class ApiClient {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** The URL of an image at the given size; a bare name is one of the server's images. */
    public static String getImageUrl(Context context, String url, int width, int height) {
        if (!url.startsWith("http")) url = ServerConfig.getBaseUrl(context, "") + "/image/" + url;
        return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
    }

    public static String resizeImageUrl(Context context, String url, int size) {
        return getImageUrl(context, url, size, size);
    }

    public static ActionGroup getHome(Context context) throws Exception {
        String url = ServerConfig.getBaseUrl(context, "") + "/action/Home." + ServerConfig.extension + "?" + ServerConfig.getCommonParams(context);
        return new ActionGroup(HttpClient.request(context, url, 0, false, false));
    }

    public static ActionGroup getAction(Context context, int zid, int actionId, String sourceId, String params, ActionItem action, boolean unused) throws Exception {
        String url = ServerConfig.getBaseUrl(context, action.serverId) + "/action/Action." + ServerConfig.extension
                + "?ZID=" + zid + "&ActionID=" + actionId + "&SourceID=" + android.net.Uri.encode(sourceId) + params
                + ServerConfig.getCommonParams(context);
        return new ActionGroup(HttpClient.request(context, url, action.cacheSeconds, action.cacheSeconds > 0, false));
    }

    /** The address of an action's media, for the player. */
    public static String getMediaUrl(Context context, ActionItem action) {
        return ServerConfig.getBaseUrl(context, action.serverId) + "/media/Play.wav?ZID=" + action.zid + "&ActionID=" + action.actionId
                + ServerConfig.getCommonParams(context);
    }

    public static ShakeResult shake(Context context) throws Exception {
        String url = ServerConfig.getBaseUrl(context, "") + "/weshop/shake/WsShake." + ServerConfig.extension + "?" + ServerConfig.getCommonParams(context);
        return new ShakeResult(HttpClient.request(context, url, 0, false, false));
    }
}
