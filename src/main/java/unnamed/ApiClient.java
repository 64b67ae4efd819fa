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

    /** The areas below the area parentId: 1 is the top, whose areas are the provinces. */
    public static CityListResult fetchCityList(Context context, int parentId) throws Exception {
        String url = ServerConfig.getBaseUrl(context, "") + "/weshop/user/WsAreaList." + ServerConfig.extension
                + "?ParentID=" + parentId + ServerConfig.getCommonParams(context);
        return new CityListResult(HttpClient.request(context, url, 0, false, false));
    }

    /** The signed-in user's delivery addresses. */
    public static ReceiverResult fetchDefaultReceiver(Context context) throws Exception {
        String url = ServerConfig.getBaseUrl(context, "") + "/weshop/user/WsReceiverList." + ServerConfig.extension
                + "?" + ServerConfig.getCommonParams(context);
        return new ReceiverResult(HttpClient.request(context, url, 0, false, false));
    }

    /** Saves a changed address of the user, under the names that a new one is sent with. */
    public static LoadResult submitReceiver(Context context, ReceiverInfo receiver) throws Exception {
        String url = ServerConfig.getBaseUrl(context, "") + "/weshop/user/WsReceiverEdit." + ServerConfig.extension
                + "?ReceiverID=" + receiver.id + "&Province=" + receiver.province + "&City=" + receiver.city
                + "&District=" + receiver.district + "&postCode=" + android.net.Uri.encode(receiver.postCode)
                + "&address=" + android.net.Uri.encode(receiver.address) + "&receiverName=" + android.net.Uri.encode(receiver.receiverName)
                + "&mobileNumber=" + android.net.Uri.encode(receiver.mobileNumber) + "&IsDefault=" + receiver.isDefault
                + ServerConfig.getCommonParams(context);
        return new LoadResult(HttpClient.request(context, url, 0, false, false).getJSONObject("StatusInfo"));
    }

    /** A page that the action's url names on the server, with the action's parameters. */
    public static PageBundle loadPage(Context context, String url, String navId, String keyword, String params, int page, int noOptimize,
            String navId2, String refresh, int width, ActionItem action, boolean unused) throws Exception {
        return new PageBundle(get(context, url, "NavID=" + android.net.Uri.encode(navId) + "&Page=" + page + params));
    }

    public static ShopHomeIndexResult getShopHome(Context context, String params) throws Exception {
        return new ShopHomeIndexResult(get(context, "/weshop/shop/wsindex", params));
    }

    public static ProductPage getProductDetail(Context context, String params) throws Exception {
        return new ProductPage(get(context, "/weshop/goods/WsGoodsDetail", params));
    }

    public static ProductComments getProductComments(Context context, String params) throws Exception {
        return new ProductComments(get(context, "/weshop/goods/WsGoodsComments", params));
    }

    public static LoadResult deleteComment(Context context, long commentId) throws Exception {
        return new LoadResult(get(context, "/weshop/goods/WsCommentDelete", "CommentID=" + commentId).getJSONObject("StatusInfo"));
    }

    private static org.json.JSONObject get(Context context, String path, String query) throws Exception {
        String url = ServerConfig.getBaseUrl(context, "") + path + "." + ServerConfig.extension + "?" + query + ServerConfig.getCommonParams(context);
        return HttpClient.request(context, url, 0, false, false);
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

    /** A page of the shops around the user, in an area (0: all) and with the keyword in their name or address. */
    public static AroundShopResult getAroundShops(Context context, int areaId, String keyword, int page, int pageSize) throws Exception {
        return new AroundShopResult(get(context, "/weshop/shoploc/wslocaround",
                "AreaID=" + areaId + "&Keyword=" + android.net.Uri.encode(keyword) + "&Page=" + page + "&PageSize=" + pageSize));
    }

    /** A page of the list listId, with the list's parameters. */
    public static ListResult fetchList(Context context, String listId, String keyword, int page, int style, String listParam) throws Exception {
        return new ListResult(get(context, "/action/List", "ListID=" + android.net.Uri.encode(listId) + "&Keyword="
                + android.net.Uri.encode(keyword) + "&Page=" + page + listParam));
    }

    /** What a link inside a page asks for: web pages load in the page, "actiongroup:N" is the page's action group N. */
    public static UrlAction parseUrl(Context context, String url) {
        UrlAction action = new UrlAction();
        action.openInWebView = url.startsWith("http:") || url.startsWith("https:");
        if (url.startsWith("actiongroup:")) {
            action.type = ActionType.ACTIONGROUP;
            action.param = url.substring(12);
        }
        return action;
    }
}
