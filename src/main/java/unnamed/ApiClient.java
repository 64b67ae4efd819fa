/*
 * Wraps each server call as a static method that builds a URL, fetches JSON through HttpClient and
 * wraps it in a result class whose constructor parses it. Most calls go through url and get. These
 * build the default server's base address from ServerConfig, then the path, a dot,
 * ServerConfig.extension, a question mark, the query and the common parameters. Calls tied to an
 * action use the action's serverId for the base address instead. Caller-supplied params strings
 * are appended unencoded, so they must already be encoded and must begin with '&' wherever they
 * follow other parameters.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import cn.zhui.client3515053.R;

/**
 * The app's calls to its server, and its log.
 */
public final class ApiClient {
    /**
     * Debug-level log line through android.util.Log under the given tag.
     */
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * Error-level log line that also records the throwable's stack trace.
     */
    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** The URL of an image at the given size; a bare name is one of the server's images. */
    public static String getImageUrl(Context context, String url, int width, int height) {
        // A url not starting with "http" is treated as a name under the default server's /image/
        // path. For example, "a.png" at 40x30 becomes the base address + "/image/a.png?w=40&h=30".
        if (!url.startsWith("http")) url = ServerConfig.getBaseUrl(context, "") + "/image/" + url;
        // If the url already has a query, the size is joined with '&' instead; "x?id=3" at 40x30
        // gives "x?id=3&w=40&h=30".
        return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
    }

    public static String resizeImageUrl(Context context, String url, int size) {
        // Square: width and height are both size.
        return getImageUrl(context, url, size, size);
    }

    public static ActionGroup getHome(Context context) throws Exception {
        // The home page comes from the default server with an empty query.
        return new ActionGroup(get(context, "/action/Home", ""));
    }

    public static ActionGroup getAction(Context context, int zid, int actionId, String sourceId, String params, ActionItem action, boolean unused) throws Exception {
        // Only SourceID is URL-encoded here. ZID and ActionID go as numbers, params is appended
        // raw after SourceID, and the common parameters come last.
        String url = ServerConfig.getBaseUrl(context, action.serverId) + "/action/Action." + ServerConfig.extension
                + "?ZID=" + zid + "&ActionID=" + actionId + "&SourceID=" + android.net.Uri.encode(sourceId) + params
                + ServerConfig.getCommonParams(context);
        // HttpClient gets the action's cacheSeconds and whether it is above zero, where the plain
        // get passes 0 and false.
        return new ActionGroup(HttpClient.request(context, url, action.cacheSeconds, action.cacheSeconds > 0, false));
    }

    /** The areas below the area parentId: 1 is the top, whose areas are the provinces. */
    public static CityListResult fetchCityList(Context context, int parentId) throws Exception {
        // parentId goes out as ParentID.
        return new CityListResult(get(context, "/weshop/user/WsAreaList", "ParentID=" + parentId));
    }

    /** The signed-in user's delivery addresses. */
    public static ReceiverResult fetchDefaultReceiver(Context context) throws Exception {
        // Empty query; the server picks the user from the common parameters and session.
        return new ReceiverResult(get(context, "/weshop/user/WsReceiverList", ""));
    }

    /** Saves a changed address of the user, under the names that a new one is sent with. */
    public static LoadResult submitReceiver(Context context, ReceiverInfo receiver) throws Exception {
        // Free-text fields are URL-encoded, while the id, province, city, district and IsDefault
        // are appended as they are. The reply's StatusInfo object becomes the result, and
        // org.json's getJSONObject throws if it is absent.
        return new LoadResult(get(context, "/weshop/user/WsReceiverEdit", "ReceiverID=" + receiver.id + "&Province=" + receiver.province
                + "&City=" + receiver.city + "&District=" + receiver.district + "&postCode=" + android.net.Uri.encode(receiver.postCode)
                + "&address=" + android.net.Uri.encode(receiver.address) + "&receiverName=" + android.net.Uri.encode(receiver.receiverName)
                + "&mobileNumber=" + android.net.Uri.encode(receiver.mobileNumber) + "&IsDefault=" + receiver.isDefault).getJSONObject("StatusInfo"));
    }

    /**
     * A page that the action's url names on the server, with the action's parameters; a reader's own
     * path and navigation id, where not empty, stand for the action's. noOptimize 1 asks for the page
     * as written, 0 for it fitted to the screen's width.
     */
    public static PageBundle loadPage(Context context, String url, String navId, String pageUrl, String params, int page, int noOptimize,
            String pageNavId, String refresh, int width, ActionItem action, boolean unused) throws Exception {
        // For example, an empty pageUrl and a url of "/a" ask for "/a", and a pageNavId of "7"
        // wins over a navId of "3". The chosen path still goes through url(), which adds the
        // extension and query, so it is a path without an extension. params follows Width, so it
        // must start with '&'.
        return new PageBundle(get(context, pageUrl.length() > 0 ? pageUrl : url, "NavID=" + android.net.Uri.encode(pageNavId.length() > 0 ? pageNavId : navId)
                + "&Page=" + page + "&NoOptimize=" + noOptimize + "&Width=" + width + params));
    }

    /** The address of the web page an action names: its url, on the server when it is a path. */
    public static String getWebUrl(Context context, ActionItem action) {
        // For example, a url of "/p/1" with base address B gives B + "/p/1". A url already
        // starting with "http" is returned unchanged, whatever the serverId.
        return action.url.startsWith("http") ? action.url : ServerConfig.getBaseUrl(context, action.serverId) + action.url;
    }

    /**
     * What a link in a page asks for. A web address loads in the web view; "action:N" opens the
     * page's action N; "actiongroup:N" the server's action list N, which "actionitems:N" opens at
     * once; "reload:path|navId" loads the reader's content from that path and navigation id.
     */
    public static UrlAction parseUrl(Context context, String url) {
        UrlAction action = new UrlAction();
        // The scheme is the text before the first ':' and value is everything after it;
        // "action:12" gives scheme "action" and value "12". A non-empty url without ':' gets an
        // empty scheme, matches no branch and returns the empty UrlAction.
        String scheme = url.substring(0, Math.max(url.indexOf(':'), 0)), value = url.substring(scheme.length() + 1);
        if (scheme.equals("http") || scheme.equals("https")) {
            // Only the flag is set; the url itself is not copied into the result.
            action.openInWebView = true;
        } else if (scheme.equals("action") || scheme.equals("actiongroup")) {
            action.actionType = scheme.equals("action") ? UrlActionType.ACTION : UrlActionType.ACTIONGROUP;
            // value is kept as text and not parsed, so a non-numeric N is not rejected here.
            action.actionValue = value;
        } else if (scheme.equals("reload")) {
            action.reload = true;
            // The limit -1 keeps empty pieces, so "reload:|5" gives url "" and navId "5".
            // "reload:/p" gives url "/p" and navId "". Only the first '|' splits, so "a|b|c" gives
            // navId "b|c".
            action.url = value.split("\\|", -1)[0];
            action.navId = value.contains("|") ? value.substring(value.indexOf('|') + 1) : "";
        } else if (scheme.equals("actionitems")) {
            ActionItem list = new ActionItem();
            // Opens at once as a type 1 item with that action id and still returns an empty
            // UrlAction. Integer.parseInt throws NumberFormatException on a non-numeric value.
            list.type = 1;
            list.actionId = Integer.parseInt(value);
            ItemOpener.open(context, list, null);
        }
        return action;
    }

    public static ShopHomeIndexResult getShopHome(Context context, String params) throws Exception {
        // params is the whole query here, placed straight after the '?'.
        return new ShopHomeIndexResult(get(context, "/weshop/shop/wsindex", params));
    }

    public static ProductPage getProductDetail(Context context, String params) throws Exception {
        // As with getShopHome, params is the entire query.
        return new ProductPage(get(context, "/weshop/goods/WsGoodsDetail", params));
    }

    public static ProductComments getProductComments(Context context, String params) throws Exception {
        return new ProductComments(get(context, "/weshop/goods/WsGoodsComments", params));
    }

    public static LoadResult deleteComment(Context context, long commentId) throws Exception {
        // commentId goes out as CommentID, and the reply's StatusInfo object becomes the result.
        return new LoadResult(get(context, "/weshop/goods/WsCommentDelete", "CommentID=" + commentId).getJSONObject("StatusInfo"));
    }

    private static org.json.JSONObject get(Context context, String path, String query) throws Exception {
        // The plain calls pass 0 and false for the cache arguments that getAction fills from the
        // action.
        return HttpClient.request(context, url(context, path, query), 0, false, false);
    }

    private static String url(Context context, String path, String query) {
        // For example, path "/list/List" with query "ListID=4" gives the base address +
        // "/list/List." + extension + "?ListID=4", then the common parameters. An empty query
        // leaves the '?' directly before them.
        return ServerConfig.getBaseUrl(context, "") + path + "." + ServerConfig.extension + "?" + query + ServerConfig.getCommonParams(context);
    }

    /** The address of an action's media, for the player. */
    public static String getMediaUrl(Context context, ActionItem action) {
        // The media path is fixed; the action is named only by ZID and ActionID in the query, on
        // the action's own server.
        return ServerConfig.getBaseUrl(context, action.serverId) + "/media/Play.wav?ZID=" + action.zid + "&ActionID=" + action.actionId
                + ServerConfig.getCommonParams(context);
    }

    public static ShakeResult shake(Context context) throws Exception {
        // Empty query; the answer depends only on the common parameters.
        return new ShakeResult(get(context, "/weshop/shake/WsShake", ""));
    }

    /** The signed-in user's page: the user, goods, posts, links and shop. */
    public static UserInfoResult fetchUserInfo(Context context) throws Exception {
        return new UserInfoResult(get(context, "/weshop/user/WsUserInfo", ""));
    }

    /** The signed-in user's info that the personal center shows; params are the page's. */
    public static ApiResult fetchUserInfo(Context context, String params) throws Exception {
        // Unlike the other fetchUserInfo, params here is the whole query for the personal center
        // call.
        return new ApiResult(get(context, "/weshop/user/WsUserCenter", params));
    }

    /** The personal center of the signed-in user. */
    public static HomePageData getPageData(Context context, String params, int page, int pageSize) throws Exception {
        // Page and PageSize lead the query, and params follows raw, so it must start with '&'.
        return new HomePageData(get(context, "/weshop/user/WsUserPage", "Page=" + page + "&PageSize=" + pageSize + params));
    }

    /** The user's conversations, newest first, pageSize a page. */
    public static LastMessageResult loadLastMessages(Context context, int pageSize, int page) throws Exception {
        // pageSize and page go out as PageSize and Page; their order in the query does not change
        // what is sent.
        return new LastMessageResult(get(context, "/weshop/user/WsMsgLast", "PageSize=" + pageSize + "&Page=" + page));
    }

    /** The messages of conversation id, newest first, pageSize a page. */
    public static MessageHistoryResult loadMessageHistory(Context context, int id, int pageSize, int page) throws Exception {
        // id goes out as ID, naming the conversation whose messages are fetched.
        return new MessageHistoryResult(get(context, "/weshop/user/WsMsgHistory", "ID=" + id + "&PageSize=" + pageSize + "&Page=" + page));
    }

    /** A page of the comments that params name; with "&self=1" only the signed-in user's. */
    public static PageResult getCommentList(Context context, String params, int page, int pageSize) throws Exception {
        // params follows PageSize raw, which is why the self filter is written as "&self=1".
        return new PageResult(get(context, "/weshop/goods/WsCommentList", "Page=" + page + "&PageSize=" + pageSize + params));
    }

    /** Posts a comment on the goods receiverId (or the goods that params name), a reply when replyCommentId is set. */
    public static PostResult postComment(Context context, long shopId, String content, long replyCommentId, long replyUserId,
            long receiverId, String picIds, String params) throws Exception {
        // content and picIds are encoded, the ids go as numbers, and params is appended raw at the
        // end.
        return new PostResult(get(context, "/weshop/goods/WsCommentAdd", "ShopID=" + shopId + "&Content=" + android.net.Uri.encode(content)
                + "&ReplyCommentID=" + replyCommentId + "&ReplyUserID=" + replyUserId + "&ReceiverID=" + receiverId
                + "&PicIds=" + android.net.Uri.encode(picIds) + params));
    }

    public static UploadResult uploadPic(Context context, byte[] picture) throws Exception {
        // The picture's bytes go to HttpClient.upload at an address whose query holds only the
        // common parameters.
        return new UploadResult(HttpClient.upload(url(context, "/weshop/upload/WsPicUpload", ""), picture));
    }

    /** The user's cart, after adding the goods that params name (GoodsID, SkuID, BuyCount) if any. */
    public static CartResult getCart(Context context, String params) throws Exception {
        // params is the whole query; an empty string just returns the cart.
        return new CartResult(get(context, "/weshop/order/WsOrderCart", params));
    }

    /** The order submit page of the goods and count that params name. */
    public static OrderSubmitResult getOrderSubmit(Context context, String params) throws Exception {
        return new OrderSubmitResult(get(context, "/weshop/order/WsOrderBuy", params));
    }

    /** A page of the list listId: its items, or its categories or feed entries; pageSize 0 is the server's. */
    public static ListResult fetchList(Context context, int listId, String keyword, int page, int pageSize, String params) throws Exception {
        // keyword is encoded; params follows PageSize raw and must start with '&'.
        return new ListResult(get(context, "/list/List", "ListID=" + listId + "&Keyword=" + android.net.Uri.encode(keyword)
                + "&Page=" + page + "&PageSize=" + pageSize + params));
    }

    public static ListResult fetchList(Context context, ListQuery query, String keyword, int page, int pageSize, String params) throws Exception {
        // Puts the query's encoded category id ahead of params, then delegates, so this also
        // reaches /list/List.
        return fetchList(context, query.listId, keyword, page, pageSize, "&CategoryID=" + android.net.Uri.encode(query.categoryId) + params);
    }

    /** A page of the products of the list that params name. */
    public static LinkListResult fetchList(Context context, String params, int page, int pageSize) throws Exception {
        // Goes to /list/LinkList, unlike the other list calls, with Page and PageSize leading the
        // query.
        return new LinkListResult(get(context, "/list/LinkList", "Page=" + page + "&PageSize=" + pageSize + params));
    }

    public static LoadResult removeListItem(Context context, int listId, int itemId) throws Exception {
        // Both ids go as numbers, and the StatusInfo object becomes the result.
        return new LoadResult(get(context, "/list/ListItemRemove", "ListID=" + listId + "&ItemID=" + itemId).getJSONObject("StatusInfo"));
    }

    /** A page of the shops around the user, in an area (0: all) and with the keyword in their name or address. */
    public static AroundShopResult getAroundShops(Context context, int areaId, String keyword, int page, int pageSize) throws Exception {
        // The keyword is encoded, while areaId, page and pageSize go as numbers.
        return new AroundShopResult(get(context, "/weshop/shoploc/wslocaround",
                "AreaID=" + areaId + "&Keyword=" + android.net.Uri.encode(keyword) + "&Page=" + page + "&PageSize=" + pageSize));
    }

    /** A page of the list listId, with the list's parameters. */
    public static ListResult fetchList(Context context, String listId, String keyword, int page, int style, String listParam) throws Exception {
        // This overload goes to /action/List and takes the list id as a string, which is encoded.
        // Only ListID, Keyword and Page are sent before listParam.
        return new ListResult(get(context, "/action/List", "ListID=" + android.net.Uri.encode(listId) + "&Keyword="
                + android.net.Uri.encode(keyword) + "&Page=" + page + listParam));
    }

    /** A page of the signed-in user's orders; params may name a FilterType, the state of the orders shown. */
    public static OrderListResult fetchOrders(Context context, String params, int pageSize, int page) throws Exception {
        // A '&' is added before params, so here params needs no leading '&'.
        return new OrderListResult(get(context, "/weshop/order/WsOrderList", "PageSize=" + pageSize + "&Page=" + page + "&" + params));
    }

    /** The detail of the order that params name (OrderID). */
    public static OrderDetailInfo fetchOrderDetail(Context context, String params) throws Exception {
        // params is the whole query, naming the order by OrderID.
        return new OrderDetailInfo(get(context, "/weshop/order/WsOrderDetail", params));
    }

    /** The parcels of the order that params name, and the tracking of the parcel they name (ParcelID) or of the first. */
    public static LogisticData getLogistics(Context context, String params) throws Exception {
        return new LogisticData(get(context, "/weshop/order/WsOrderLogistic", params));
    }

    /** A spinning progress dialog, shown at once; cancelable lets back close it. */
    public static ProgressDialog showProgress(Context context, String title, String message, boolean cancelable) {
        // The true argument makes the dialog indeterminate: a spinner with no progress value.
        return ProgressDialog.show(context, title, message, true, cancelable);
    }

    public static void showAlert(Activity activity, String title, String message, int icon) {
        // The only button takes its text from R.string.identify and has a null listener, so
        // tapping it just closes the alert.
        new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message).setPositiveButton(R.string.identify, null).show();
    }

    /** The module of that key, with the action's parameters. */
    public static ModuleResult loadModule(Context context, String moduleKey, String params) throws Exception {
        // ModuleKey is encoded, and params follows raw.
        return new ModuleResult(get(context, "/action/Module", "ModuleKey=" + android.net.Uri.encode(moduleKey) + params));
    }

    /** A page of the posts of the signed-in user's friends, pageSize a page. */
    public static FriendDynamicList getFriendDynamics(Context context, int page, int pageSize) throws Exception {
        // Page and PageSize are the whole query; the friends are those of the user the common
        // parameters name.
        return new FriendDynamicList(get(context, "/weshop/friend/WsFriendDynamic", "Page=" + page + "&PageSize=" + pageSize));
    }
}
