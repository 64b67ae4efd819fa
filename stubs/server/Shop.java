/*
 * Stands in for the shop service of the app's server: shops, their goods with pictures and options,
 * and the goods' comments, which signed-in users write (with pictures they upload, or as the
 * evaluation that finishes an order) and their authors may delete. State in memory, seeded
 * from the "shop", "goods" and "comment" rows of stubs/server/seed.txt.
 */
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Shop {
    private final StubServer server;
    /** The pictures uploaded, the id of each one more than its place. */
    private final List<byte[]> uploads = new ArrayList<>();

    Shop(StubServer server) {
        this.server = server;
    }

    /** wsindex?ShopID=: the shop's goods, each opening its product page. */
    Map<String, Object> home(Map<String, String> query) {
        String shopId = query.getOrDefault("ShopID", "");
        if (server.row("shop", shopId) == null) return StubServer.failure("No shop " + shopId);
        List<Object> items = new ArrayList<>();
        for (String[] goods : server.rows("goods")) {
            if (!goods[2].equals(shopId)) continue;
            items.add(StubServer.map("imageUrls", List.of(goods[9].split(",")[0]), "title", goods[3],
                    "price", StubServer.map("amount", Double.parseDouble(goods[5])), "action", product(goods)));
        }
        Map<String, Object> answer = StubServer.ok();
        answer.put("items", items);
        return answer;
    }

    /** WsCommodity?GoodsID=: the commodity page of goods, with its shop, the shop's other goods and its description. */
    Map<String, Object> commodity(Map<String, String> query, String host) {
        String[] goods = server.row("goods", query.getOrDefault("GoodsID", ""));
        if (goods == null) return server.content.notFound("These goods are no longer sold", host);
        String[] shop = server.row("shop", goods[2]);
        double price = Double.parseDouble(goods[5]);
        boolean reduced = !goods[6].equals("-");
        boolean soldOut = goods[8].equals("0");
        List<Object> gallery = new ArrayList<>();
        for (String[] other : server.rows("goods"))
            if (other[2].equals(goods[2]) && other != goods) gallery.add(StubServer.map("imageUrl", other[9].split(",")[0], "name", other[3]));
        Map<String, Object> answer = StubServer.ok();
        answer.put("title", goods[3]);
        answer.put("body", StubServer.map("html", "<p>" + goods[11] + "</p>"));
        answer.put("commodity", StubServer.map("action", StubServer.map("type", 230, "title", goods[3], "actionParam", "&GoodsID=" + goods[1]),
                "pictures", goods[9].equals("-") ? List.of("") : List.of(goods[9].split(",")), "title", goods[3], "subtitle", goods[4],
                "price", yuan(price), "originalPrice", reduced ? yuan(Double.parseDouble(goods[6])) : "",
                "discount", reduced ? Math.round(100 - price * 100 / Double.parseDouble(goods[6])) + "% off" : "",
                "sales", goods[7] + " sold", "button", button(soldOut ? "Sold out" : "Buy now", soldOut, 1)));
        answer.put("shop", StubServer.map("action", StubServer.map("type", 290, "title", shop[2], "actionParam", "&ShopID=" + shop[1]),
                "title", shop[2], "subtitle", shop[3], "summary", shop[4]));
        answer.put("secondary", StubServer.map("action", StubServer.map("type", 200010, "title", shop[2], "actionParam", "&ShopID=" + shop[1]),
                "button", button("More from the shop", false, 2)));
        answer.put("link", StubServer.map("action", product(goods), "text", "Options and comments"));
        answer.put("gallery", gallery);
        return answer;
    }

    /** WsGoodsDetail?GoodsID=: the product's title, price, description, pictures and options. */
    Map<String, Object> detail(Map<String, String> query) {
        String[] goods = server.row("goods", query.getOrDefault("GoodsID", ""));
        if (goods == null) return StubServer.failure("These goods are no longer sold");
        List<Object> skus = new ArrayList<>();
        for (String sku : goods[10].split(",")) skus.add(StubServer.map("id", Long.parseLong(sku.split(":")[0]), "name", sku.split(":")[1]));
        Map<String, Object> answer = StubServer.ok();
        answer.put("detail", StubServer.map("title", goods[3], "price", StubServer.map("amount", Double.parseDouble(goods[5])),
                "content", goods[11], "pics", List.of(goods[9].split(",")), "skus", skus));
        answer.put("config", StubServer.map("options", StubServer.map("refreshDetail", true), "pageId", Integer.parseInt(goods[1])));
        return answer;
    }

    /** WsGoodsComments?GoodsID=: the goods' comments, newest first, and the pictures they hold. */
    Map<String, Object> comments(Map<String, String> query, String host) {
        String goodsId = query.getOrDefault("GoodsID", "");
        String user = server.user(query);
        List<Object> comments = new ArrayList<>(), photos = new ArrayList<>();
        for (String[] c : server.rows("comment")) {
            if (!c[2].equals(goodsId)) continue;
            for (String image : images(c)) photos.add(StubServer.map("thumbUrl", host + "/image/" + image + "_64x64.png", "uid", Long.parseLong(c[3])));
            comments.add(0, comment(c, user));
        }
        Map<String, Object> answer = StubServer.ok();
        answer.put("comments", comments);
        answer.put("photos", photos);
        return answer;
    }

    /** WsCommentDelete?CommentID=: removes the comment when the user asking wrote it. */
    synchronized Map<String, Object> delete(Map<String, String> query) {
        String[] comment = server.row("comment", query.getOrDefault("CommentID", ""));
        if (comment == null) return StubServer.failure("This comment was already deleted");
        if (!comment[5].equals(server.user(query))) return StubServer.failure("Only its author may delete a comment");
        server.rows("comment").remove(comment);
        return StubServer.ok("Comment deleted");
    }

    /** WsCommentList?GoodsID=&Page=&PageSize=: a page of the goods' comments, newest first; with self=1 only the signed-in user's own. */
    Map<String, Object> commentList(Map<String, String> query) {
        String user = server.user(query);
        boolean self = query.containsKey("self");
        if (self && user == null) return StubServer.failure("Please sign in first");
        List<Object> comments = new ArrayList<>();
        for (String[] c : server.rows("comment"))
            if (c[2].equals(query.getOrDefault("GoodsID", "")) && (!self || c[5].equals(user))) comments.add(0, comment(c, user));
        int page = Integer.parseInt(query.getOrDefault("Page", "1")), size = Integer.parseInt(query.getOrDefault("PageSize", "20"));
        Map<String, Object> answer = StubServer.ok();
        answer.put("page", StubServer.map("currentPage", page, "pageCount", Math.max(1, (comments.size() + size - 1) / size)));
        answer.put("items", StubServer.slice(comments, page, size));
        return answer;
    }

    /** WsCommentAdd?ReceiverID=&Content=&ReplyCommentID=&PicIds=: the user's comment or reply on the goods ReceiverID (or GoodsID). */
    synchronized Map<String, Object> addComment(Map<String, String> query) {
        String user = server.user(query), reply = query.getOrDefault("ReplyCommentID", "0");
        String goodsId = query.getOrDefault("ReceiverID", "0").equals("0") ? query.getOrDefault("GoodsID", "") : query.get("ReceiverID");
        String refusal = refusal(user, goodsId, query.getOrDefault("Content", ""), query.getOrDefault("PicIds", ""));
        if (refusal == null && !reply.equals("0") && server.row("comment", reply) == null) refusal = "The comment you reply to is deleted";
        if (refusal != null) return StubServer.failure(refusal);
        Map<String, Object> answer = StubServer.ok();
        answer.put("comment", comment(store(user, goodsId, query.get("Content"), query.getOrDefault("PicIds", "")), user));
        return answer;
    }

    /**
     * WsOrderFinish?OrderID=&GoodsID=&msg=&PicIds=: finishes the user's order that waits for review and holds the goods;
     * its evaluation becomes a comment on the goods.
     */
    synchronized Map<String, Object> finishOrder(Map<String, String> query) {
        String user = server.user(query), order = query.getOrDefault("OrderID", "");
        String refusal = refusal(user, query.getOrDefault("GoodsID", ""), query.getOrDefault("msg", ""), query.getOrDefault("PicIds", ""));
        if (refusal == null) refusal = server.orders.move(user, order, query.get("GoodsID"), "8", "7");
        if (refusal != null) return StubServer.failure(refusal);
        store(user, query.get("GoodsID"), query.get("msg"), query.getOrDefault("PicIds", ""));
        return StubServer.ok("Order " + order + " finished");
    }

    /** WsPicUpload (POST): keeps a picture that a signed-in user sends, and gives its id. */
    synchronized Map<String, Object> upload(Map<String, String> query, byte[] picture) {
        if (server.user(query) == null) return StubServer.failure("Please sign in first");
        if (picture.length == 0) return StubServer.failure("The picture is empty");
        uploads.add(picture);
        Map<String, Object> answer = StubServer.ok();
        answer.put("pics", List.of(StubServer.map("id", uploads.size())));
        return answer;
    }

    /** The bytes of the picture uploaded with that id. */
    public synchronized byte[] uploaded(int id) {
        return uploads.get(id - 1);
    }

    private String refusal(String user, String goodsId, String text, String picIds) {
        if (user == null) return "Please sign in first";
        if (server.row("goods", goodsId) == null) return "No goods " + goodsId;
        if (text.isBlank()) return "Please write something";
        for (String id : picIds.split(","))
            if (!id.isEmpty() && !(id.matches("[1-9]\\d{0,8}") && Integer.parseInt(id) <= uploads.size()))
                return "Picture " + id + " was not uploaded";
        return null;
    }

    /** Adds the user's comment, under the uid, name and badge of the user's earlier comments, or a new uid. */
    private String[] store(String user, String goodsId, String text, String picIds) {
        String[] earlier = null;
        long id = 0, uid = 0;
        for (String[] c : server.rows("comment")) {
            id = Math.max(id, Long.parseLong(c[1]));
            uid = Math.max(uid, Long.parseLong(c[3]));
            if (c[5].equals(user)) earlier = c;
        }
        List<String> pictures = new ArrayList<>();
        for (String pic : picIds.split(",")) if (!pic.isEmpty()) pictures.add("upload" + pic);
        String[] c = {"comment", String.valueOf(id + 1), goodsId, earlier != null ? earlier[3] : String.valueOf(uid + 1),
                earlier != null ? earlier[4] : user, user, LocalDate.now().toString(), text,
                pictures.isEmpty() ? "-" : String.join(",", pictures), earlier != null ? earlier[9] : "0"};
        server.rows("comment").add(c);
        return c;
    }

    private static Map<String, Object> comment(String[] c, String user) {
        return StubServer.map("commentId", Long.parseLong(c[1]), "authorUid", Long.parseLong(c[3]), "userName", c[4],
                "avatarUrl", "avatar" + c[3], "time", c[6], "content", c[7], "badgeType", Integer.parseInt(c[9]),
                "deletable", c[5].equals(user), "images", images(c));
    }

    private static List<String> images(String[] c) {
        return c[8].equals("-") ? List.of() : List.of(c[8].split(","));
    }

    private static Map<String, Object> product(String[] goods) {
        return StubServer.map("type", 292, "title", goods[3], "actionParam", "&GoodsID=" + goods[1]);
    }

    private static Map<String, Object> button(String text, boolean disabled, int style) {
        return StubServer.map("visible", true, "text", text, "disabled", disabled, "style", style);
    }

    private static String yuan(double amount) {
        return String.format(Locale.US, "¥%.2f", amount);
    }
}
