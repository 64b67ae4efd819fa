/*
 * Stands in for the message service of the app's server: the messages between users, which of
 * them the receiver has read, and each user's conversations. State in memory, seeded from the
 * "message" rows of stubs/server/seed.txt; the user asking is the one whose session LoginStr names.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Messages {
    private final StubServer server;
    /** Each message as {from, to, time, goods id, text, read ("1") or not ("0")}; its id is its place + 1. */
    private final List<String[]> messages = new ArrayList<>();
    /** The two users of each conversation, as "a|b" in order; its id is its place + 1. */
    private final List<String> conversations = new ArrayList<>();

    Messages(StubServer server) {
        this.server = server;
        for (String[] row : server.rows("message")) add(row[1], row[2], row[3], row[4], row[5]);
    }

    /** Keeps a message, unread; gives its id. */
    public synchronized int add(String from, String to, String time, String goodsId, String text) {
        messages.add(new String[] {from, to, time, goodsId, text, "0"});
        String pair = pair(from, to);
        if (!conversations.contains(pair)) conversations.add(pair);
        return messages.size();
    }

    /** The newest message's text between two users. */
    public synchronized String newest(String one, String other) {
        for (int i = messages.size() - 1; i >= 0; i--) if (pair(messages.get(i)[0], messages.get(i)[1]).equals(pair(one, other))) return messages.get(i)[4];
        return null;
    }

    /** WsMsgLast?PageSize=&Page=: the user's conversations, by their newest message's time, with how many they have not read. */
    synchronized Map<String, Object> last(Map<String, String> query) {
        String user = server.user(query);
        if (user == null) return StubServer.failure("Please log in first");
        Map<String, Map<String, Object>> byPeer = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            String[] m = messages.get(i);
            if (!m[0].equals(user) && !m[1].equals(user)) continue;
            String peer = m[0].equals(user) ? m[1] : m[0];
            Map<String, Object> row = byPeer.get(peer);
            if (row == null) {
                row = StubServer.map("id", conversations.indexOf(pair(user, peer)) + 1, "name", peer, "unreadCount", 0,
                        "content", m[4], "time", m[2], "avatarUrl", "avatar-" + peer, "user", person(peer));
                byPeer.put(peer, row);
            }
            if (m[1].equals(user) && m[5].equals("0")) row.put("unreadCount", (Integer) row.get("unreadCount") + 1);
        }
        List<Map<String, Object>> rows = new ArrayList<>(byPeer.values());
        rows.sort((a, b) -> ((String) b.get("time")).compareTo((String) a.get("time")));
        return page(new ArrayList<Object>(rows), query);
    }

    /** WsMsgHistory?ID=&PageSize=&Page=: a conversation of the user, the newest first; what it shows them is read. */
    synchronized Map<String, Object> history(Map<String, String> query) {
        String user = server.user(query);
        if (user == null) return StubServer.failure("Please log in first");
        int id = Integer.parseInt(query.getOrDefault("ID", "0"));
        if (id < 1 || id > conversations.size() || !Arrays.asList(conversations.get(id - 1).split("\\|")).contains(user))
            return StubServer.failure("No such conversation");
        List<Object> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--)
            if (pair(messages.get(i)[0], messages.get(i)[1]).equals(conversations.get(id - 1))) list.add(i);
        Map<String, Object> answer = page(list, query);
        List<Object> shown = new ArrayList<>(), goods = new ArrayList<>();
        for (Object i : (List<?>) answer.get("messages")) {
            String[] m = messages.get((Integer) i);
            if (m[1].equals(user)) m[5] = "1";
            shown.add(item((Integer) i + 1, m, user));
            String[] row = server.row("goods", m[3]);
            if (row != null) goods.add(StubServer.map("id", Integer.parseInt(row[1]), "imageUrl", "goods-" + row[1],
                    "name", row[3], "price", StubServer.map("amount", Double.parseDouble(row[5]))));
        }
        answer.put("messages", shown);
        answer.put("goods", goods);
        return answer;
    }

    /** WsMsgAdd?hpUid=&Msg=: a message from the user to hpUid, stamped now. */
    synchronized Map<String, Object> send(Map<String, String> query) {
        String user = server.user(query);
        if (user == null) return StubServer.failure("Please log in first");
        String to = query.getOrDefault("hpUid", ""), text = query.getOrDefault("Msg", "").trim();
        if (to.isEmpty() || to.equals(user)) return StubServer.failure("Choose whom to write to");
        if (text.isEmpty()) return StubServer.failure("Please write a message");
        int id = add(user, to, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "0", text);
        Map<String, Object> answer = StubServer.ok();
        answer.put("item", item(id, messages.get(id - 1), user));
        return answer;
    }

    private static Map<String, Object> item(int id, String[] m, String user) {
        return StubServer.map("id", id, "isSelf", m[0].equals(user), "time", m[2], "content", m[4], "avatarUrl", "avatar-" + m[0],
                "goodsId", Integer.parseInt(m[3]), "user", person(m[0]));
    }

    private static Map<String, Object> person(String user) {
        return StubServer.map("params", "&hpUid=" + user);
    }

    /** The page that Page and PageSize name. */
    private static Map<String, Object> page(List<Object> all, Map<String, String> query) {
        int pageSize = Integer.parseInt(query.get("PageSize")), page = Integer.parseInt(query.get("Page"));
        Map<String, Object> answer = StubServer.ok();
        answer.put("messages", new ArrayList<>(StubServer.slice(all, page, pageSize)));
        answer.put("paging", StubServer.map("page", page, "pageCount", (all.size() + pageSize - 1) / pageSize));
        return answer;
    }

    private static String pair(String one, String other) {
        return one.compareTo(other) < 0 ? one + "|" + other : other + "|" + one;
    }
}
