/*
 * Stands in for the order service of the app's server: each user's orders and their states. State
 * in memory: the "order" rows of stubs/server/seed.txt, and those a test adds to server.rows("order").
 */
package server;

import java.util.Map;

public final class Orders {
    /** The states that the user page counts, in the order of its badges: to pay, to ship, to receive, to review, refunds. */
    private static final String[] COUNTED = {"3", "4", "5", "8", "6"};
    private static final String[] KEYS = {"firstStatusCount", "secondStatusCount", "thirdStatusCount", "fourthStatusCount", "fifthStatusCount"};
    private final StubServer server;

    Orders(StubServer server) {
        this.server = server;
    }

    /** wsordernumber: how many of the signed-in user's orders are in each counted state. */
    synchronized Map<String, Object> counts(Map<String, String> query) {
        String user = server.accounts.signedIn(query.getOrDefault("LoginStr", ""));
        if (user == null) return StubServer.failure("Please sign in first");
        Map<String, Object> answer = StubServer.ok();
        for (int i = 0; i < COUNTED.length; i++) {
            int count = 0;
            for (String[] row : server.rows("order")) if (row[2].equals(user) && row[3].equals(COUNTED[i])) count++;
            answer.put(KEYS[i], count);
        }
        return answer;
    }
}
