/*
 * Stands in for the user pages of the app's server: the signed-in user's page (profile, goods,
 * posts, links, shop) and personal center (summary, menu, user info). State in memory, seeded
 * from the "profile" and "page" rows of stubs/server/seed.txt; the user is the one Accounts signs in.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class UserPages {
    private final StubServer server;

    UserPages(StubServer server) {
        this.server = server;
    }

    /** The seed's profile row of the user that the request's token signs in, or null. */
    private String[] profile(Map<String, String> query) {
        return server.row("profile", server.user(query));
    }

    /** The page rows of a part for the user ("*" rows are everyone's). */
    private List<String[]> parts(String user, String part) {
        List<String[]> found = new ArrayList<>();
        for (String[] row : server.rows("page"))
            if ((row[1].equals(user) || row[1].equals("*")) && row[2].equals(part)) found.add(row);
        return found;
    }

    private static Map<String, Object> action(String[] row) {
        return StubServer.map("type", Integer.parseInt(row[4]), "zid", Integer.parseInt(row[5]),
                "actionId", Integer.parseInt(row[6]), "title", row[3]);
    }

    private Object link(String user, String part) {
        List<String[]> rows = parts(user, part);
        return rows.isEmpty() ? null : StubServer.map("title", rows.get(0)[3], "action", action(rows.get(0)));
    }

    private List<Object> links(String user, String part) {
        List<Object> links = new ArrayList<>();
        for (String[] row : parts(user, part)) links.add(StubServer.map("title", row[3], "action", action(row)));
        return links;
    }

    private List<Object> items(String user, String part) {
        List<Object> items = new ArrayList<>();
        for (String[] row : parts(user, part))
            items.add(StubServer.map("title", row[3], "imageUrl", row[3].replace(' ', '-'), "price", row[7], "action", action(row)));
        return items;
    }

    /** WsUserInfo: the signed-in user's page. */
    synchronized Map<String, Object> userInfo(Map<String, String> query) {
        String[] p = profile(query);
        if (p == null) return StubServer.failure("Please sign in first");
        String user = p[1];
        List<String[]> goods = parts(user, "goods"), more = parts(user, "more");
        String[] seller = {"shop", "", ""};
        for (String[] row : server.rows("goods")) if (!goods.isEmpty() && row[3].equals(goods.get(0)[3])) seller = server.row("shop", row[2]);
        Map<String, Object> all = more.isEmpty() ? StubServer.map("type", 200010, "title", seller[2]) : action(more.get(0));
        all.put("actionParam", "&ShopID=" + seller[1]);
        Map<String, Object> info = StubServer.map("user", StubServer.map("uid", Integer.parseInt(p[2]), "name", user, "avatarUrl", p[3]),
                "profile", link(user, "profile"), "header", link(user, "header"), "footer", link(user, "footer"),
                "goods", StubServer.map("items", items(user, "goods"), "moreAction", goods.isEmpty() ? null : all),
                "posts", StubServer.map("items", items(user, "post")), "linkGroup", StubServer.map("items", links(user, "shop")));
        Map<String, Object> answer = StubServer.ok();
        answer.put("userInfo", info);
        List<String[]> shop = parts(user, "shop");
        if (!shop.isEmpty())
            answer.put("shopInfo", StubServer.map("shop", StubServer.map("name", shop.get(0)[3], "imageUrl", user + "-shop", "details", shop.get(0)[7])));
        answer.put("hideAccount", p[10]);
        return answer;
    }

    /** WsUserPage: the signed-in user's personal center. */
    synchronized Map<String, Object> center(Map<String, String> query) {
        String[] p = profile(query);
        if (p == null) return StubServer.failure("Please sign in first");
        Map<String, Object> answer = StubServer.ok();
        answer.putAll(StubServer.map("name", p[1], "avatarUrl", p[3], "level", p[4], "points", Integer.parseInt(p[5]),
                "balance", p[6], "vip", Boolean.parseBoolean(p[7]), "orders", link(p[1], "orders"),
                "addresses", link(p[1], "addresses"), "menu", links(p[1], "center")));
        return answer;
    }

    /** WsUserCenter: the signed-in user's info that the personal center's user block shows. */
    synchronized Map<String, Object> info(Map<String, String> query) {
        String[] p = profile(query);
        if (p == null) return StubServer.failure("Please sign in first");
        Map<String, Object> answer = StubServer.ok();
        answer.put("data", StubServer.map("name", p[1], "phone", server.accounts.phone(p[1]), "email", p[8],
                "score", Integer.parseInt(p[9]), "avatarUrl", p[3]));
        return answer;
    }
}
