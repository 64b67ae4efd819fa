/*
 * Stand-in for the app's server, which cannot be had here. Plain Java, no Android: it keeps its
 * state in memory, seeded from stubs/server/seed.txt, and computes every answer from that state.
 * Start it alone with: java -cp target/classes server.StubServer PORT
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class StubServer {
    private final HttpServer http;
    /** The seed's rows by kind ("home", "tab", …), each a list of its fields. */
    private final Map<String, List<String[]>> seed = new LinkedHashMap<>();
    public final Coupons coupons;
    public final Addresses addresses;
    public final Accounts accounts;
    public final Shop shop;
    /** The address of every request, in order. */
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    final Media media;
    public final UserPages userPages;
    public final Orders orders;
    public final Messages messages;
    final Content content;
    final Lists lists;
    final ShopLocations shopLocations;
    final Modules modules;
    final Posts posts;

    private StubServer(int port, String seedFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] fields = line.split(" \\| ");
            seed.computeIfAbsent(fields[0], k -> new ArrayList<>()).add(fields);
        }
        coupons = new Coupons(this);
        accounts = new Accounts(this);
        addresses = new Addresses(this);
        shop = new Shop(this);
        media = new Media(this);
        userPages = new UserPages(this);
        orders = new Orders(this);
        messages = new Messages(this);
        content = new Content(this);
        lists = new Lists(this);
        shopLocations = new ShopLocations(this);
        modules = new Modules(this);
        posts = new Posts(this);
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port, "stubs/server/seed.txt");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(Integer.parseInt(args[0]));
        System.out.println("stand-in server on http://localhost:" + server.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        requests.add(exchange.getRequestURI().toString());
        try {
            if (path.startsWith("/image/")) {
                send(exchange, "image/png", image(path.substring(7), query));
                return;
            }
            if (path.startsWith("/media/")) {
                send(exchange, "audio/wav", media.sound(query));
                return;
            }
            if (content.web(exchange, path, query, host)) return;
            if (path.equals("/weshop/shoploc/wslocpage.html")) {
                send(exchange, "text/html; charset=utf-8", shopLocations.page(query));
                return;
            }
            Object answer;
            switch (path.replaceAll("\\.[a-z]+$", "")) {
                case "/action/Home": answer = home(host); break;
                case "/action/Action": answer = action(query, host); break;
                case "/action/Catalog": answer = catalog(query); break;
                case "/weshop/coupon/WsDrawCoupon": answer = coupons.draw(query); break;
                case "/utility/Update": answer = update(query); break;
                case "/utility/CheckNew": answer = notices(query); break;
                case "/weshop/login/WsUserLogout": answer = accounts.logout(query); break;
                case "/weshop/user/WsReceiverList": answer = addresses.list(query); break;
                case "/weshop/user/WsReceiverAdd": answer = addresses.add(query); break;
                case "/weshop/user/WsReceiverEdit": answer = addresses.edit(query); break;
                case "/weshop/user/WsAreaList": answer = addresses.areas(query); break;
                case "/passport/UserLogin": answer = accounts.login(query); break;
                case "/passport/UserPswEdit": answer = accounts.changePassword(query); break;
                case "/passport/UserNameEdit": answer = accounts.changeName(query); break;
                case "/passport/UserReg": answer = accounts.register(query); break;
                case "/weshop/login/WsUserLoginSendPhoneCode": answer = accounts.sendCode(query); break;
                case "/weshop/login/WsUserLoginByPhone": answer = accounts.loginByPhone(query); break;
                case "/weshop/coupon/wsusercouponlist": answer = coupons.list(query); break;
                case "/weshop/coupon/WsAcceptCoupon": answer = coupons.accept(query); break;
                case "/weshop/coupon/WsRejectCoupon": answer = coupons.reject(query); break;
                case "/weshop/shop/wsindex": answer = shop.home(query); break;
                case "/weshop/goods/WsCommodity": answer = shop.commodity(query, host); break;
                case "/weshop/goods/WsGoodsDetail": answer = shop.detail(query); break;
                case "/weshop/goods/WsGoodsComments": answer = shop.comments(query, host); break;
                case "/weshop/goods/WsCommentDelete": answer = shop.delete(query); break;
                case "/weshop/shake/WsShake": answer = media.shake(query, host); break;
                case "/weshop/user/WsUserInfo": answer = userPages.userInfo(query); break;
                case "/weshop/user/WsUserPage": answer = userPages.center(query); break;
                case "/weshop/user/WsUserCenter": answer = userPages.info(query); break;
                case "/weshop/order/wsordernumber": answer = orders.counts(query); break;
                case "/weshop/user/WsMsgLast": answer = messages.last(query); break;
                case "/weshop/user/WsMsgHistory": answer = messages.history(query); break;
                case "/weshop/user/WsMsgAdd": answer = messages.send(query); break;
                case "/content/Article": answer = content.article(query, host); break;
                case "/weshop/goods/WsCommentList": answer = shop.commentList(query); break;
                case "/weshop/goods/WsCommentAdd": answer = shop.addComment(query); break;
                case "/weshop/order/WsOrderFinish": answer = shop.finishOrder(query); break;
                case "/weshop/upload/WsPicUpload": answer = shop.upload(query, exchange.getRequestBody().readAllBytes()); break;
                case "/weshop/order/WsOrderCart": answer = orders.cart(query); break;
                case "/weshop/order/WsOrderCartYunfeiCalculator": answer = orders.freight(query); break;
                case "/weshop/order/WsOrderCartSubmit": answer = orders.submit(query); break;
                case "/weshop/order/WsOrderBuy": answer = orders.buy(query); break;
                case "/list/List": answer = lists.list(query); break;
                case "/list/LinkList": answer = lists.links(query); break;
                case "/list/ListItemRemove": answer = lists.remove(query); break;
                case "/weshop/shoploc/wslocaround": answer = shopLocations.around(query, host); break;
                case "/weshop/shoploc/wslocdetails": answer = shopLocations.detail(query, host); break;
                case "/action/List": answer = shopLocations.list(query); break;
                case "/weshop/order/WsOrderList": answer = orders.list(query, host); break;
                case "/weshop/order/WsOrderDetail": answer = orders.detail(query, host); break;
                case "/weshop/order/WsOrderLogistic": answer = orders.logistics(query); break;
                case "/weshop/order/WsOrderArgue": answer = orders.argue(query); break;
                case "/pay/PayGet": answer = orders.payRequest(query); break;
                case "/weshop/order/WsOrderPayCheck": answer = orders.payCheck(query); break;
                case "/action/Module": answer = modules.module(query, host); break;
                case "/weshop/friend/WsFriendDynamic": answer = posts.dynamics(query); break;
                case "/weshop/weibo/WsWeiboDetail": answer = posts.detail(query); break;
                case "/weshop/weibo/WsPerson": answer = posts.person(query); break;
                default: answer = failure("unknown path " + path);
            }
            send(exchange, "application/json; charset=utf-8", json(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, "application/json; charset=utf-8", json(failure(e.toString())).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> home(String host) {
        Map<String, Object> answer = ok();
        answer.put("items", actions("home", host));
        answer.put("buttons", actions("tab", host));
        return answer;
    }

    /** The user that the request's login token (LoginStr) signs in, or null. */
    String user(Map<String, String> query) {
        return accounts.signedIn(query.getOrDefault("LoginStr", ""));
    }

    /** The row of a kind whose first field is id, or null. */
    String[] row(String kind, String id) {
        for (String[] row : rows(kind)) if (row[1].equals(id)) return row;
        return null;
    }

    /** The seed's rows of a kind, with those added since the start ("sent" holds the forms sent). */
    public List<String[]> rows(String kind) {
        return seed.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** A form page: its rows and Send button; with Send, takes the values; with List or Show, what was sent. */
    private Map<String, Object> action(Map<String, String> query, String host) {
        String zid = query.get("ZID"), actionId = query.get("ActionID");
        String[] form = find("form", zid, actionId);
        if (form == null) return failure("No page " + zid + "/" + actionId);
        List<String[]> fields = new ArrayList<>(), sent = new ArrayList<>();
        for (String[] row : rows("row")) if (row[1].equals(zid) && row[2].equals(actionId)) fields.add(row);
        for (String[] row : rows("sent")) if (row[1].equals(zid) && row[2].equals(actionId)) sent.add(row);
        int places = Integer.parseInt(form[4]);
        boolean full = places > 0 && sent.size() >= places;
        if (query.containsKey("List")) return list(form, sent, Integer.parseInt(query.getOrDefault("Page", "1")));
        if (query.containsKey("Show")) return shown(fields, query(sent.get(Integer.parseInt(query.get("Show")) - 1)[3]));
        if (full) return failure(form[3] + " is full: " + sent.size() + " of " + places + " places are taken");
        if (query.containsKey("Send")) {
            StringBuilder values = new StringBuilder();
            for (String[] row : fields) {
                if (row[3].equals("image")) continue;
                String value = query.getOrDefault(row[4], "");
                if (row[3].equals("text") && value.isEmpty()) return failure("Please fill in " + row[5]);
                values.append(values.length() > 0 ? "&" : "").append(row[4]).append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8));
            }
            String refusal = orders.receive(zid, actionId, query);
            if (refusal != null) return failure(refusal);
            rows("sent").add(new String[] {"sent", zid, actionId, values.toString()});
            Map<String, Object> answer = shown(fields, query(values.toString()));
            answer.put("action", map("type", 1, "zid", Integer.parseInt(zid), "actionId", Integer.parseInt(actionId),
                    "title", "All sent to " + form[3], "actionParam", "&List=1"));
            return answer;
        }
        List<Object> items = new ArrayList<>();
        for (String[] row : fields) {
            List<Object> options = new ArrayList<>();
            for (String option : row[8].split(",")) if (option.contains(":")) options.add(map("label", option.split(":")[0], "value", option.split(":")[1]));
            String param = row[3].equals("image") ? "&List=1" : row[3].equals("comment") ? "&Send=1" : "";
            items.add(map("type", 1, "zid", Integer.parseInt(zid), "actionId", Integer.parseInt(actionId), "actionParam", param,
                    "kind", row[3], "key", row[4], "title", row[5], "value", query.getOrDefault(row[4], blank(row[6])), "catalogId", blank(row[7]),
                    "options", options, "iconUrl", host + "/image/" + row[4] + "_64x64.png", "sourceId", row[4]));
        }
        Map<String, Object> answer = ok();
        answer.put("items", items);
        answer.put("buttons", List.of(map("type", 1, "zid", Integer.parseInt(zid), "actionId", Integer.parseInt(actionId),
                "title", "Send", "actionParam", "&Send=1")));
        return answer;
    }

    /** The values of a sending, as rows of labels: the labels of the choices, not their values. */
    private Map<String, Object> shown(List<String[]> fields, Map<String, String> values) {
        List<Object> items = new ArrayList<>();
        for (String[] row : fields) {
            String value = values.getOrDefault(row[4], "");
            if (value.isEmpty()) continue;
            List<String> shown = new ArrayList<>();
            for (String part : row[3].equals("check") ? value.split(",") : new String[] {value})
                shown.add(row[3].equals("check") || row[3].equals("spinner") ? label(part) : part);
            items.add(map("kind", "label", "key", row[4], "title", row[5], "value", String.join(", ", shown)));
        }
        Map<String, Object> answer = ok();
        answer.put("items", items);
        return answer;
    }

    /** The sendings of a form, five a page, to pick one from. */
    private Map<String, Object> list(String[] form, List<String[]> sent, int page) {
        List<Object> items = new ArrayList<>();
        for (int i = (page - 1) * 5; i < Math.min(sent.size(), page * 5); i++)
            items.add(map("type", 1, "zid", Integer.parseInt(form[1]), "actionId", Integer.parseInt(form[2]),
                    "title", (i + 1) + ". " + query(sent.get(i)[3]).getOrDefault("name", ""), "actionParam", "&Show=" + (i + 1)));
        return map("StatusInfo", map("success", true, "message", "", "items", items, "isEnd", page * 5 >= sent.size()), "mode", 1);
    }

    /** The choices of a catalog for the value chosen above it. */
    private Map<String, Object> catalog(Map<String, String> query) {
        String[] found = find("catalog", query.get("CataLogID"), query.get("CataValue"));
        if (found == null) return failure("No " + query.get("CataLogID") + " to choose for " + label(query.get("CataValue")));
        List<Object> items = new ArrayList<>();
        for (String option : found[3].split(",")) items.add(map("label", option.split(":")[0], "value", option.split(":")[1]));
        Map<String, Object> answer = ok();
        answer.put("items", items);
        return answer;
    }

    /** The newest version of the app, unless the app asking has it already. */
    private Map<String, Object> update(Map<String, String> query) {
        String[] newest = rows("update").get(0);
        if (newest[1].equals(query.get("Version"))) return failure("Version " + newest[1] + " is the newest");
        Map<String, Object> answer = ok();
        answer.put("version", newest[1]);
        answer.put("description", newest[2]);
        answer.put("url", newest[3]);
        return answer;
    }

    /** The notices after the one whose id the app saw last. */
    private Map<String, Object> notices(Map<String, String> query) {
        List<Object> items = new ArrayList<>();
        for (String[] row : rows("notice"))
            if (Integer.parseInt(row[1]) > Integer.parseInt(query.getOrDefault("LastID", "0")))
                items.add(map("sourceId", row[1], "title", row[2], "value", row[3]));
        Map<String, Object> answer = ok();
        answer.put("items", items);
        return answer;
    }

    /** The row of a kind whose first two fields are first and second, or null. */
    String[] find(String kind, String first, String second) {
        for (String[] row : rows(kind)) if (row[1].equals(first) && row[2].equals(second)) return row;
        return null;
    }

    /** The label that the rows and catalogs give a choice's value, or the value itself. */
    private String label(String value) {
        for (String kind : new String[] {"row", "catalog"})
            for (String[] row : rows(kind))
                for (String option : row[row.length - 1].split(","))
                    if (option.endsWith(":" + value)) return option.substring(0, option.length() - value.length() - 1);
        return value;
    }

    /** The field, or "" for the seed's "-". */
    static String blank(String field) {
        return field.equals("-") ? "" : field;
    }

    List<Object> actions(String kind, String host) {
        List<Object> list = new ArrayList<>();
        for (String[] row : rows(kind)) {
            Map<String, Object> item = map("type", Integer.parseInt(row[1]), "zid", Integer.parseInt(row[2]), "actionId", Integer.parseInt(row[3]),
                    "iconUrl", host + "/image/" + row[4] + "_32x32.png", "title", row[5]);
            if (row.length > 6) item.put("actionParam", row[6]);
            if (row.length > 7) item.put("url", row[7]);
            if (row.length > 8) item.put("moduleKey", row[8]);
            list.add(item);
        }
        return list;
    }

    static Map<String, Object> ok() {
        return ok("");
    }

    /** A success with a message for the user. */
    static Map<String, Object> ok(String message) {
        return map("StatusInfo", map("success", true, "message", message));
    }

    static Map<String, Object> failure(String message) {
        return map("StatusInfo", map("success", false, "message", message));
    }

    /** The items of a page (counted from 1) of size items each; none past the end. */
    static <T> List<T> slice(List<T> all, int page, int size) {
        return all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** A plain square of one colour, chosen from the name; its size from w and h, or from "NxN" in the name. */
    static byte[] image(String name, Map<String, String> query) throws IOException {
        Matcher size = Pattern.compile("(\\d+)x(\\d+)").matcher(name);
        boolean named = size.find();
        int width = Integer.parseInt(query.getOrDefault("w", named ? size.group(1) : "32"));
        int height = Integer.parseInt(query.getOrDefault("h", named ? size.group(2) : "32"));
        BufferedImage image = new BufferedImage(Math.max(width, 1), Math.max(height, 1), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.replaceAll("_\\d+x\\d+", "").hashCode() & 0xff) / 255f, 0.6f, 0.85f));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    static String json(Object value) {
        if (value == null) return "null";
        if (value instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
                out.append(out.length() > 1 ? "," : "").append(json(e.getKey().toString())).append(':').append(json(e.getValue()));
            return out.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder out = new StringBuilder("[");
            for (Object item : (List<?>) value) out.append(out.length() > 1 ? "," : "").append(json(item));
            return out.append(']').toString();
        }
        if (value instanceof Number || value instanceof Boolean) return value.toString();
        StringBuilder out = new StringBuilder("\"");
        for (char c : value.toString().toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        return out.append('"').toString();
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
