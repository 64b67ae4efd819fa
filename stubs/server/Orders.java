/*
 * Stands in for the order service of the app's server: each user's cart (its "cart" rows, a line a
 * goods option), the shops' offers and delivery fees, the order submit page of goods, and the
 * orders made from carts ("order" rows); an order that costs nothing is paid at once. State in
 * memory, seeded from the "cart", "offer", "freight", "points" and "order" rows of stubs/server/seed.txt.
 */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Orders {
    /** The states that the user page counts, in the order of its badges: to pay, to ship, to receive, to review, refunds. */
    private static final String[] COUNTED = {"3", "4", "5", "8", "6"};
    private static final String[] KEYS = {"firstStatusCount", "secondStatusCount", "thirdStatusCount", "fourthStatusCount", "fifthStatusCount"};
    private final StubServer server;
    /** The keys given with each cart shown; a key submits one order, once. */
    private final Set<String> identities = new HashSet<>();
    private int lastId;

    Orders(StubServer server) {
        this.server = server;
    }

    /** wsordernumber: how many of the signed-in user's orders are in each counted state. */
    synchronized Map<String, Object> counts(Map<String, String> query) {
        String user = server.user(query);
        if (user == null) return StubServer.failure("Please sign in first");
        Map<String, Object> answer = StubServer.ok();
        for (int i = 0; i < COUNTED.length; i++) {
            int count = 0;
            for (String[] row : server.rows("order")) if (row[2].equals(user) && row[3].equals(COUNTED[i])) count++;
            answer.put(KEYS[i], count);
        }
        return answer;
    }

    /**
     * WsOrderCart: the user's cart, after adding BuyCount of the option SkuID of GoodsID when the request names one,
     * or setting the count of its line CartID to BuyCount, kept within the goods' stock.
     */
    synchronized Map<String, Object> cart(Map<String, String> query) {
        String user = server.user(query);
        if (user == null) return StubServer.failure("Please log in first");
        if (query.containsKey("SkuID")) {
            String error = add(user, server.row("goods", query.getOrDefault("GoodsID", "")), query.get("SkuID"), query.getOrDefault("BuyCount", "1"));
            if (error != null) return StubServer.failure(error);
        }
        if (query.containsKey("CartID"))
            for (String[] line : lines(user, query.get("CartID")))
                line[5] = String.valueOf(Math.max(1, Math.min(Integer.parseInt(query.getOrDefault("BuyCount", "1")), Integer.parseInt(server.row("goods", line[3])[8]))));
        List<String[]> lines = lines(user, null);
        if (lines.isEmpty()) return StubServer.failure("Your cart is empty");
        List<Object> rows = new ArrayList<>();
        int key = 0;
        for (String shopId : shops(lines)) {
            String[] shop = server.row("shop", shopId);
            List<Object> offers = new ArrayList<>();
            offers.add(StubServer.map("id", 0, "type", 0, "status", 0, "checked", true, "option", StubServer.map("price", "0")));
            for (String[] offer : server.rows("offer")) if (offer[2].equals(shopId)) offers.add(offer(offer, offers.size()));
            List<Object> goodsRows = new ArrayList<>();
            for (String[] line : lines) {
                String[] goods = server.row("goods", line[3]);
                if (goods[2].equals(shopId))
                    goodsRows.add(StubServer.map("id", Long.parseLong(line[1]), "groupName", goods[3] + " " + option(goods, line[4]),
                            "price", Double.parseDouble(goods[5]), "quantity", Integer.parseInt(line[5]), "groupKey", key));
            }
            rows.add(StubServer.map("productName", shop[2], "specText", shop[3], "quantity", goodsRows.size(), "status", StubServer.map("text", shop[4]),
                    "hasOptions", true, "groupKey", key++, "shopType", Integer.parseInt(shopId), "offers", offers));
            rows.addAll(goodsRows);
        }
        List<Map<String, Object>> addresses = server.addresses.of(user);
        Map<String, Object> receiver = addresses.isEmpty() ? null : addresses.get(0);
        for (Map<String, Object> address : addresses) if (Boolean.TRUE.equals(address.get("isDefault"))) receiver = address;
        String identity = user + "-" + (++lastId);
        identities.add(identity);
        Map<String, Object> answer = StubServer.ok();
        answer.put("rows", rows);
        answer.put("checkoutAction", StubServer.map("type", 290, "title", "Go on shopping", "actionParam", "&ShopID=" + shops(lines).iterator().next()));
        answer.put("hasReceiver", receiver != null);
        answer.put("receiver", receiver);
        answer.put("orderIdentity", identity);
        return answer;
    }

    /** WsOrderCartYunfeiCalculator?cartId=&cityId=&receiverId=: each shop's delivery of those lines to the city. */
    synchronized Map<String, Object> freight(Map<String, String> query) {
        String user = server.user(query);
        if (user == null) return StubServer.failure("Please log in first");
        if (receiver(user, query.get("receiverId")) == null) return StubServer.failure("Please choose one of your addresses");
        List<String[]> lines = lines(user, query.getOrDefault("cartId", ""));
        if (lines.isEmpty()) return StubServer.failure("Your cart is empty");
        String city = query.getOrDefault("cityId", "");
        List<Object> shops = new ArrayList<>();
        for (String shopId : shops(lines)) {
            String[] rule = server.find("freight", shopId, city);
            Map<String, Object> result;
            if (rule == null) result = StubServer.map("code", -1, "message", "Does not deliver to " + area(city));
            else if (subtotal(lines, shopId) >= Double.parseDouble(rule[4])) result = StubServer.map("code", 0, "message", "Free delivery");
            else result = StubServer.map("code", 1, "message", "Delivery to " + area(city), "freight", StubServer.map("amount", money(Double.parseDouble(rule[3]))));
            shops.add(StubServer.map("shopType", Integer.parseInt(shopId), "result", result));
        }
        Map<String, Object> answer = StubServer.ok();
        answer.put("shops", shops);
        return answer;
    }

    /**
     * WsOrderCartSubmit?CartID=&ReceiverId=&OrderIdentity=, with counponId_SHOP=OFFER: an order of each
     * shop of those lines, which leave the cart; the unpaid ones' ids and the pay types.
     */
    synchronized Map<String, Object> submit(Map<String, String> query) {
        String user = server.user(query);
        if (user == null) return StubServer.failure("Please log in first");
        Map<String, Object> receiver = receiver(user, query.get("ReceiverId"));
        if (receiver == null) return StubServer.failure("Please choose one of your addresses");
        if (!identities.contains(query.getOrDefault("OrderIdentity", ""))) return StubServer.failure("This order was submitted already");
        List<String[]> lines = lines(user, query.getOrDefault("CartID", ""));
        if (lines.isEmpty()) return StubServer.failure("Your cart is empty");
        String city = receiver.get("city").toString();
        List<String[]> orders = new ArrayList<>();
        for (String shopId : shops(lines)) {
            String[] shop = server.row("shop", shopId), rule = server.find("freight", shopId, city);
            if (rule == null) return StubServer.failure(shop[2] + " does not deliver to " + area(city));
            double subtotal = subtotal(lines, shopId), off = 0;
            String offerId = query.get("counponId_" + shopId);
            if (offerId != null) {
                String[] offer = server.row("offer", offerId);
                if (offer == null || !offer[2].equals(shopId)) return StubServer.failure("No such offer at " + shop[2]);
                if (offer[3].equals("1") && subtotal < Double.parseDouble(offer[4]))
                    return StubServer.failure("Spend ¥" + offer[4] + " at " + shop[2] + " for this offer");
                off = Double.parseDouble(offer[5]);
            }
            double total = Math.max(0, subtotal - off) + (subtotal >= Double.parseDouble(rule[4]) ? 0 : Double.parseDouble(rule[3]));
            orders.add(new String[] {"order", "", user, total > 0 ? "3" : "4", shopId, money(total), receiver.get("id").toString()});
        }
        identities.remove(query.get("OrderIdentity"));
        server.rows("cart").removeAll(lines);
        List<String> unpaid = new ArrayList<>();
        for (String[] order : orders) {
            order[1] = String.valueOf(server.rows("order").size() + 1);
            server.rows("order").add(order);
            for (String[] line : lines)
                if (server.row("goods", line[3])[2].equals(order[4])) server.rows("orderitem").add(new String[] {"orderitem", order[1], line[3], line[4], line[5]});
            if (order[3].equals("3")) unpaid.add(order[1]);
        }
        Map<String, Object> answer = StubServer.ok();
        answer.put("needPayment", !unpaid.isEmpty());
        answer.put("tids", String.join(",", unpaid));
        answer.put("payTypeList", unpaid.isEmpty() ? List.of() : PAY_TYPES);
        return answer;
    }

    /** WsOrderBuy?GoodsID=&SkuID=&BuyCount=: the order submit page: the goods, the shop's offers, the best of them, the user's points. */
    synchronized Map<String, Object> buy(Map<String, String> query) {
        String user = server.user(query);
        if (user == null) return StubServer.failure("Please log in first");
        String[] goods = server.row("goods", query.getOrDefault("GoodsID", ""));
        if (goods == null) return StubServer.failure("These goods are no longer sold");
        String sku = query.getOrDefault("SkuID", ""), option = option(goods, sku);
        if (option == null) return StubServer.failure("Please choose an option of " + goods[3]);
        int count = Math.max(1, Integer.parseInt(query.getOrDefault("BuyCount", "1")));
        double amount = Double.parseDouble(goods[5]) * count, off = 0;
        List<Object> rules = new ArrayList<>();
        for (String[] offer : server.rows("offer")) {
            if (!offer[2].equals(goods[2])) continue;
            rules.add(offer(offer, rules.size()));
            if (offer[3].equals("3") || amount >= Double.parseDouble(offer[4])) off = Math.max(off, Double.parseDouble(offer[5]));
        }
        int points = 0;
        for (String[] row : server.rows("points")) if (row[1].equals(user)) points = Integer.parseInt(row[2]);
        Map<String, Object> answer = StubServer.ok();
        answer.put("product", StubServer.map("productName", goods[3], "specText", option, "price", Double.parseDouble(goods[5]), "quantity", count));
        answer.put("priceRules", rules);
        answer.put("total", StubServer.map("amount", money(amount)));
        answer.put("summary", StubServer.map("count", points, "points", StubServer.map("amount", money(Math.min(points / 100.0, amount - off)))));
        answer.put("coupon", StubServer.map("info", StubServer.map("amount", off > 0 ? money(off) : "")));
        answer.put("order", StubServer.map("actionItem", StubServer.map("type", 200020, "title", "Go to checkout",
                "actionParam", "&GoodsID=" + goods[1] + "&SkuID=" + sku + "&BuyCount=" + count)));
        return answer;
    }

    /** Puts count of the goods option into the user's cart; the fault's message, else null. */
    private String add(String user, String[] goods, String sku, String count) {
        if (goods == null) return "These goods are no longer sold";
        if (option(goods, sku) == null) return "Please choose an option of " + goods[3];
        int quantity = Integer.parseInt(count);
        String[] line = null;
        for (String[] row : lines(user, null)) if (row[3].equals(goods[1]) && row[4].equals(sku)) line = row;
        int total = quantity + (line == null ? 0 : Integer.parseInt(line[5]));
        if (quantity < 1 || total > Integer.parseInt(goods[8])) return "Only " + goods[8] + " of " + goods[3] + " left";
        if (line != null) line[5] = String.valueOf(total);
        else server.rows("cart").add(new String[] {"cart", String.valueOf(nextLineId()), user, goods[1], sku, count});
        return null;
    }

    private int nextLineId() {
        int id = 0;
        for (String[] row : server.rows("cart")) id = Math.max(id, Integer.parseInt(row[1]));
        return id + 1;
    }

    /** The user's cart lines; with ids (comma separated), only those. */
    private List<String[]> lines(String user, String ids) {
        List<String[]> lines = new ArrayList<>();
        for (String[] row : server.rows("cart"))
            if (row[2].equals(user) && (ids == null || Arrays.asList(ids.split(",")).contains(row[1]))) lines.add(row);
        return lines;
    }

    private Set<String> shops(List<String[]> lines) {
        Set<String> shops = new LinkedHashSet<>();
        for (String[] line : lines) shops.add(server.row("goods", line[3])[2]);
        return shops;
    }

    private double subtotal(List<String[]> lines, String shopId) {
        double sum = 0;
        for (String[] line : lines) {
            String[] goods = server.row("goods", line[3]);
            if (goods[2].equals(shopId)) sum += Double.parseDouble(goods[5]) * Integer.parseInt(line[5]);
        }
        return sum;
    }

    private Map<String, Object> receiver(String user, String id) {
        for (Map<String, Object> address : server.addresses.of(user)) if (address.get("id").toString().equals(id)) return address;
        return null;
    }

    private String area(String id) {
        String[] area = server.row("area", id);
        return area == null ? id : area[3];
    }

    /** The name of the goods' option of that id, or null. */
    private static String option(String[] goods, String id) {
        for (String option : goods[10].split(",")) if (option.split(":")[0].equals(id)) return option.split(":")[1];
        return null;
    }

    private static Map<String, Object> offer(String[] offer, int index) {
        return StubServer.map("id", Integer.parseInt(offer[1]), "type", Integer.parseInt(offer[3]), "status", 1, "index", index,
                "fromPrice", StubServer.map("amount", offer[4]), "toPrice", StubServer.map("amount", offer[5]), "option", StubServer.map("price", "-" + offer[5]));
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    /** The pages of the app that an order leads to: its detail, its parcels' tracking, a dispute, its pay list. */
    private static final int DETAIL = 200060, LOGISTICS = 200061, ARGUE = 200062, PAY_LIST = 200063;
    private static final List<Object> PAY_TYPES = List.of(StubServer.map("type", 1, "title", "Alipay"), StubServer.map("type", 2, "title", "UnionPay"));
    private static final Map<String, String> STATES = Map.of("3", "To pay", "4", "To ship", "5", "To receive", "8", "To review", "7", "Finished", "6", "Refund");

    /** WsOrderList?PageSize=&Page=&FilterType=: a page of the user's orders, newest first; of that state when one is named. */
    synchronized Map<String, Object> list(Map<String, String> query, String host) {
        String user = server.user(query), filter = query.getOrDefault("FilterType", "");
        if (user == null) return StubServer.failure("Please sign in first");
        List<String[]> mine = new ArrayList<>();
        for (String[] row : server.rows("order")) if (row[2].equals(user) && (filter.isEmpty() || row[3].equals(filter))) mine.add(0, row);
        if (mine.isEmpty()) return StubServer.failure(filter.isEmpty() ? "You have no orders yet" : "No orders " + STATES.get(filter).toLowerCase(Locale.US));
        int size = Integer.parseInt(query.getOrDefault("PageSize", "20")), page = Integer.parseInt(query.getOrDefault("Page", "1"));
        List<Object> orders = new ArrayList<>();
        for (String[] order : StubServer.slice(mine, page, size)) {
            List<Object> items = new ArrayList<>(), actions = new ArrayList<>();
            for (String[] line : items(order)) items.add(item(order, line, host));
            if (order[3].equals("3"))
                actions.add(StubServer.map("type", PAY_LIST, "title", "Pay", "actionParam", "&TIDs=" + order[1], "uiControl", 60235, "payTypeList", PAY_TYPES));
            if (!parcels(order).isEmpty()) actions.add(action(LOGISTICS, "Logistics", order));
            if (order[3].equals("5")) actions.addAll(server.actions("receipt", host));
            orders.add(StubServer.map("id", Long.parseLong(order[1]), "shopName", server.row("shop", order[4])[2], "statusText", STATES.get(order[3]),
                    "totalPrice", StubServer.map("amount", order[5]), "toUid", Long.parseLong(order[4]), "items", items, "actions", actions,
                    "actionItem", action(DETAIL, "Order " + order[1], order)));
        }
        Map<String, Object> answer = StubServer.ok();
        answer.put("orders", orders);
        answer.put("pageInfo", StubServer.map("currentPage", page, "pageCount", (mine.size() + size - 1) / size));
        return answer;
    }

    /** WsOrderDetail?OrderID=: an order of the user: its lines, then its summary, its sums and what may be done with it. */
    synchronized Map<String, Object> detail(Map<String, String> query, String host) {
        String user = server.user(query);
        if (user == null) return StubServer.failure("Please sign in first");
        String[] order = mine(user, query.get("OrderID"));
        if (order == null) return StubServer.failure("No order " + query.get("OrderID"));
        List<Object> items = new ArrayList<>(), actions = new ArrayList<>();
        double goods = 0, fee = 0;
        int count = 0;
        for (String[] line : items(order)) {
            items.add(item(order, line, host));
            goods += Double.parseDouble(server.row("goods", line[2])[5]) * Integer.parseInt(line[4]);
            count += Integer.parseInt(line[4]);
        }
        items.add(StubServer.map());
        Map<String, Object> receiver = receiver(user, order[6]);
        String[] rule = receiver == null ? null : server.find("freight", order[4], receiver.get("city").toString());
        if (rule != null && goods < Double.parseDouble(rule[4])) fee = Double.parseDouble(rule[3]);
        if (!parcels(order).isEmpty()) actions.add(action(LOGISTICS, "Logistics", order));
        if ("458".contains(order[3])) actions.add(action(ARGUE, "Dispute", order));
        Map<String, Object> answer = StubServer.ok();
        answer.put("actions", actions);
        answer.put("items", items);
        answer.put("summary", StubServer.map("productCount", count + " items", "productTotal", "Goods: ¥" + money(goods), "shippingFee", "Delivery: ¥" + money(fee)));
        answer.put("priceInfo", StubServer.map("discount", "Offers: -¥" + money(Math.max(0, goods + fee - Double.parseDouble(order[5]))),
                "payable", "Total: ¥" + order[5]));
        return answer;
    }

    /** WsOrderLogistic?OrderID=&ParcelID=: the parcels of an order of the user, and the tracking of one (the first unless named), newest first. */
    synchronized Map<String, Object> logistics(Map<String, String> query) {
        String user = server.user(query);
        if (user == null) return StubServer.failure("Please sign in first");
        String[] order = mine(user, query.get("OrderID"));
        if (order == null) return StubServer.failure("No order " + query.get("OrderID"));
        List<String[]> parcels = parcels(order);
        if (parcels.isEmpty()) return StubServer.failure("Order " + order[1] + " is not sent yet");
        String parcel = query.getOrDefault("ParcelID", parcels.get(0)[1]);
        List<Object> tabs = new ArrayList<>();
        for (String[] each : parcels) tabs.add(StubServer.map("title", each[3], "actionParam", "&OrderID=" + order[1] + "&ParcelID=" + each[1]));
        List<String[]> tracks = new ArrayList<>();
        for (String[] track : server.rows("track")) if (track[1].equals(parcel)) tracks.add(track);
        if (tracks.isEmpty()) return StubServer.failure("No tracking of parcel " + parcel + " of order " + order[1]);
        tracks.sort((a, b) -> Integer.parseInt(a[2]) - Integer.parseInt(b[2]));
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        List<Object> nodes = new ArrayList<>();
        for (String[] track : tracks)
            nodes.add(StubServer.map("time", now.minusHours(Integer.parseInt(track[2])).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                    "content", track[3]));
        Map<String, Object> answer = StubServer.ok();
        answer.put("tabs", tabs);
        answer.put("detail", StubServer.map("nodes", nodes));
        return answer;
    }

    /** WsOrderArgue?OrderID=&msg=: the user's dispute about an order, kept; the order becomes a refund. */
    synchronized Map<String, Object> argue(Map<String, String> query) {
        String user = server.user(query), message = query.getOrDefault("msg", "").trim();
        if (user == null) return StubServer.failure("Please sign in first");
        String[] order = mine(user, query.get("OrderID"));
        if (order == null) return StubServer.failure("No order " + query.get("OrderID"));
        if (message.isEmpty()) return StubServer.failure("Please write what went wrong");
        if (order[3].equals("6")) return StubServer.failure("Order " + order[1] + " is in dispute already");
        server.rows("argue").add(new String[] {"argue", order[1], user, message});
        order[3] = "6";
        return StubServer.ok("Your dispute about order " + order[1] + " is taken");
    }

    /** Sending the form of the "receipt" action: the user's order OID that holds the goods itemid is received, to review. */
    synchronized String receive(String zid, String actionId, Map<String, String> query) {
        for (String[] row : server.rows("receipt"))
            if (row[2].equals(zid) && row[3].equals(actionId)) return move(server.user(query), query.get("OID"), query.get("itemid"), "5", "8");
        return null;
    }

    /** Moves the user's order that holds the goods from one state to the next; why it may not, else null. */
    synchronized String move(String user, String id, String goodsId, String from, String to) {
        String[] order = mine(user, id);
        if (order == null) return "No order " + id;
        if (!order[3].equals(from)) return "Order " + id + " is " + STATES.get(order[3]).toLowerCase(Locale.US);
        for (String[] line : items(order))
            if (line[2].equals(goodsId)) {
                order[3] = to;
                return null;
            }
        return "Order " + id + " holds no goods " + goodsId;
    }

    private String[] mine(String user, String id) {
        String[] order = server.row("order", id == null ? "" : id);
        return order != null && order[2].equals(user) ? order : null;
    }

    private List<String[]> items(String[] order) {
        List<String[]> items = new ArrayList<>();
        for (String[] line : server.rows("orderitem")) if (line[1].equals(order[1])) items.add(line);
        return items;
    }

    private List<String[]> parcels(String[] order) {
        List<String[]> parcels = new ArrayList<>();
        for (String[] parcel : server.rows("parcel")) if (parcel[2].equals(order[1])) parcels.add(parcel);
        return parcels;
    }

    /** A line of an order: once received it may be returned (a gray button), once reviewed also evaluated. */
    private Map<String, Object> item(String[] order, String[] line, String host) {
        String[] goods = server.row("goods", line[2]);
        String picture = goods[9].split(",")[0];
        List<Object> actions = new ArrayList<>();
        if (order[3].equals("8"))
            actions.add(StubServer.map("type", 200016, "title", "Evaluate", "actionParam", "&OrderID=" + order[1] + "&GoodsID=" + goods[1]));
        if (order[3].equals("5") || order[3].equals("8"))
            for (Object back : server.actions("return", host)) {
                ((Map<String, Object>) back).put("actionParam", "&OrderID=" + order[1] + "&GoodsID=" + goods[1]);
                actions.add(back);
            }
        return StubServer.map("itemId", Long.parseLong(goods[1]), "orderId", Long.parseLong(order[1]), "imagePath", picture, "imageUrl", picture,
                "badge", order[3].equals("6") ? STATES.get("6") : "", "title", goods[3], "subtitle", option(goods, line[3]),
                "price", StubServer.map("amount", money(Double.parseDouble(goods[5]))), "quantity", Integer.parseInt(line[4]), "actions", actions);
    }

    private static Map<String, Object> action(int type, String title, String[] order) {
        return StubServer.map("type", type, "title", title, "actionParam", "&OrderID=" + order[1]);
    }

    /**
     * PayGet?TIDs=&PayType=: what the wallet of the pay type (1 Alipay-style, 2 UnionPay-style) is handed
     * to pay the user's orders that wait for payment. The server holds no wallet key to give.
     */
    synchronized Map<String, Object> payRequest(Map<String, String> query) {
        String user = server.user(query);
        if (user == null) return StubServer.failure("Please log in first");
        String ids = query.getOrDefault("TIDs", ""), type = query.getOrDefault("PayType", "");
        if (!type.equals("1") && !type.equals("2")) return StubServer.failure("No such pay type");
        double total = 0;
        for (String id : ids.split(",")) {
            String[] order = mine(user, id);
            if (order == null) return StubServer.failure("No such order: " + id);
            if (!order[3].equals("3")) return StubServer.failure("Order " + id + " does not wait for payment");
            total += Double.parseDouble(order[5]);
        }
        Map<String, Object> answer = StubServer.ok();
        answer.put("payInfo", "out_trade_no=\"" + ids + "\"&total_fee=\"" + money(total) + "\"&pay_type=\"" + type + "\"");
        return answer;
    }

    /** WsOrderPayCheck?TID=&TIDs=: whether the user's orders (TIDs, or else TID) are all paid: none waits for payment. */
    synchronized Map<String, Object> payCheck(Map<String, String> query) {
        String user = server.user(query);
        if (user == null) return StubServer.failure("Please log in first");
        String ids = query.getOrDefault("TIDs", "");
        boolean paid = true;
        for (String id : (ids.isEmpty() ? query.getOrDefault("TID", "") : ids).split(",")) {
            String[] order = mine(user, id);
            if (order == null) return StubServer.failure("No such order: " + id);
            paid &= !order[3].equals("3");
        }
        Map<String, Object> answer = StubServer.ok();
        answer.put("paid", paid);
        return answer;
    }
}
