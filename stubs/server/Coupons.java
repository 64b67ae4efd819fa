/*
 * Stands in for the coupon service of the app's server: the coupons that pictures offer (by the
 * picture's source id), how many of each are left, and who drew which. State in memory, seeded from
 * the "coupon" rows of stubs/server/seed.txt.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Coupons {
    private final Map<String, String> titles = new LinkedHashMap<>();
    private final Map<String, Integer> left = new LinkedHashMap<>();
    /** Each draw as {LoginStr, key}. */
    private final List<String[]> draws = new ArrayList<>();

    Coupons(StubServer server) {
        for (String[] row : server.seed.getOrDefault("coupon", new ArrayList<>())) {
            titles.put(row[1], row[2]);
            left.put(row[1], Integer.parseInt(row[3]));
        }
    }

    public synchronized int left(String key) {
        return left.getOrDefault(key, 0);
    }

    /** WsDrawCoupon?key=: one coupon of that key for the user, once each, while any are left. */
    synchronized Map<String, Object> draw(Map<String, String> query) {
        String key = query.getOrDefault("key", "");
        String user = query.getOrDefault("LoginStr", "");
        String title = titles.get(key);
        if (title == null) return StubServer.failure("No coupon goes with this picture");
        for (String[] draw : draws)
            if (draw[0].equals(user) && draw[1].equals(key)) return StubServer.failure("You already have the coupon " + title);
        if (left.get(key) == 0) return StubServer.failure("The coupons " + title + " are all gone");
        left.put(key, left.get(key) - 1);
        draws.add(new String[] {user, key});
        return StubServer.map("StatusInfo", StubServer.map("success", true, "message", "You got the coupon " + title));
    }
}
