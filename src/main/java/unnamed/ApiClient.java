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

    /** The user's conversations, newest first, pageSize a page. */
    public static LastMessageResult loadLastMessages(Context context, int pageSize, int page) throws Exception {
        String url = ServerConfig.getBaseUrl(context, "") + "/weshop/user/WsMsgLast." + ServerConfig.extension
                + "?PageSize=" + pageSize + "&Page=" + page + ServerConfig.getCommonParams(context);
        return new LastMessageResult(HttpClient.request(context, url, 0, false, false));
    }

    /** The messages of conversation id, newest first, pageSize a page. */
    public static MessageHistoryResult loadMessageHistory(Context context, int id, int pageSize, int page) throws Exception {
        String url = ServerConfig.getBaseUrl(context, "") + "/weshop/user/WsMsgHistory." + ServerConfig.extension
                + "?ID=" + id + "&PageSize=" + pageSize + "&Page=" + page + ServerConfig.getCommonParams(context);
        return new MessageHistoryResult(HttpClient.request(context, url, 0, false, false));
    }
}
