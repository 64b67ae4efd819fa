/*
 * Stands in for the coupon service of the app's server: the kinds of coupon on offer (by their key,
 * which is a picture's source id or a code to type in), how many of each are left, and the coupons each
 * signed-in user holds ("held" rows) or has used ("used" rows). State in memory, seeded from the
 * "coupon" and "held" rows of stubs/server/seed.txt; the user is the one whose "session" row the
 * request's LoginStr names.
 */
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Coupons {
    private final StubServer server;
    /** The seed's coupon rows by key. */
    private final Map<String, String[]> kinds = new LinkedHashMap<>();
    private final Map<String, Integer> left = new LinkedHashMap<>();

    Coupons(StubServer server) {
        this.server = server;
        for (String[] row : server.rows("coupon")) {
            kinds.put(row[1], row);
            left.put(row[1], Integer.parseInt(row[3]));
        }
    }

    public synchronized int left(String key) {
        return left.getOrDefault(key, 0);
    }

    /** WsDrawCoupon?key=: one coupon of that key for the user, once each, while any are left. */
    synchronized Map<String, Object> draw(Map<String, String> query) {
        String user = server.user(query);
        if (user == null) return StubServer.failure("Please log in first");
        String key = query.getOrDefault("key", "");
        String[] kind = kinds.get(key);
        if (kind == null) return StubServer.failure("No coupon goes with the code " + key);
        for (String status : new String[] {"held", "used"})
            for (String[] row : server.rows(status))
                if (row[2].equals(user) && row[3].equals(key)) return StubServer.failure("You already have the coupon " + kind[2]);
        if (left.get(key) == 0) return StubServer.failure("The coupons " + kind[2] + " are all gone");
        left.put(key, left.get(key) - 1);
        int id = 1;
        for (String status : new String[] {"held", "used"})
            for (String[] row : server.rows(status)) id = Math.max(id, Integer.parseInt(row[1]) + 1);
        String[] held = {"held", String.valueOf(id), user, key, LocalDate.now().toString()};
        server.rows("held").add(held);
        Map<String, Object> answer = StubServer.ok("You got the coupon " + kind[2]);
        answer.put("data", item(kind, held));
        return answer;
    }

    /**
     * wsusercouponlist: the coupons the user holds, then the kinds still to be had. With ft, all at
     * once; else the held ones by CurrentPage and PageSize, the others on the last page.
     */
    synchronized Map<String, Object> list(Map<String, String> query) {
        String user = server.user(query);
        if (user == null) return StubServer.failure("Please log in first");
        List<Object> held = new ArrayList<>(), extra = new ArrayList<>();
        List<String> taken = new ArrayList<>();
        for (String status : new String[] {"held", "used"})
            for (String[] row : server.rows(status))
                if (row[2].equals(user)) {
                    taken.add(row[3]);
                    if (status.equals("held")) held.add(item(kinds.get(row[3]), row));
                }
        for (String[] kind : kinds.values())
            if (!taken.contains(kind[1]) && left.get(kind[1]) > 0) extra.add(item(kind, null));
        Map<String, Object> answer = StubServer.ok();
        if (query.containsKey("ft")) {
            held.addAll(extra);
            answer.put("coupons", held);
            return answer;
        }
        int size = Integer.parseInt(query.getOrDefault("PageSize", "20"));
        int pages = Math.max(1, (held.size() + size - 1) / size);
        int page = Math.min(Math.max(1, Integer.parseInt(query.getOrDefault("CurrentPage", "1"))), pages);
        answer.put("coupons", StubServer.slice(held, page, size));
        answer.put("extraCoupons", page == pages ? extra : List.of());
        answer.put("pageInfo", StubServer.map("currentPage", page, "pageCount", pages));
        return answer;
    }

    /** WsAcceptCoupon?logId=: the user uses the coupon; it is held no more. */
    synchronized Map<String, Object> accept(Map<String, String> query) {
        String[] held = held(query);
        if (held == null) return StubServer.failure("You hold no such coupon");
        server.rows("held").remove(held);
        held[0] = "used";
        server.rows("used").add(held);
        return StubServer.ok();
    }

    /** WsRejectCoupon?logId=: the user throws the coupon away. */
    synchronized Map<String, Object> reject(Map<String, String> query) {
        String[] held = held(query);
        if (held == null) return StubServer.failure("You hold no such coupon");
        server.rows("held").remove(held);
        return StubServer.ok();
    }

    private String[] held(Map<String, String> query) {
        String user = server.user(query);
        for (String[] row : server.rows("held"))
            if (row[1].equals(query.get("logId")) && row[2].equals(user)) return row;
        return null;
    }

    /**
     * A coupon of the list. Kind: coupon | key | title | how many | type | value | condition | from |
     * to | action (type/zid/actionId), "-" for none; held: held | id | user | key | drawn on.
     */
    private static Map<String, Object> item(String[] kind, String[] held) {
        Map<String, Object> item = StubServer.map("type", Integer.parseInt(kind[4]), "recordId", held == null ? 0 : Integer.parseInt(held[1]),
                "title", kind[2], "value", kind[5].equals("-") ? null : StubServer.map("text", kind[5]),
                "condition", kind[6].equals("-") ? null : StubServer.map("text", kind[6]),
                "hasPeriod", !kind[7].equals("-"), "startDate", kind[7], "endDate", kind[8]);
        if (held != null) {
            item.put("useTime", held[4]);
            item.put("useInfo", "the code " + kind[1]);
        }
        if (!kind[9].equals("-")) {
            String[] action = kind[9].split("/");
            item.put("action", StubServer.map("type", Integer.parseInt(action[0]), "zid", Integer.parseInt(action[1]),
                    "actionId", Integer.parseInt(action[2]), "title", kind[2]));
        }
        return item;
    }
}
