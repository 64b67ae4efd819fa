/*
 * Stands in for the posts of the app's server: the friends' dynamics of the signed-in user, a
 * post with its reposts and comments, and a person's page. State in memory, seeded from the
 * "post", "postcomment" and "friend" rows of stubs/server/seed.txt.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Posts {
    static final int POST = 200170, PERSON = 200171, PAGE_SIZE = 5;
    private final StubServer server;

    Posts(StubServer server) {
        this.server = server;
    }

    private List<String[]> reposts(String id) {
        List<String[]> found = new ArrayList<>();
        for (String[] row : server.rows("post")) if (row[7].equals(id)) found.add(row);
        return found;
    }

    /** postcomment | post id | author | text */
    private List<String[]> comments(String id) {
        List<String[]> found = new ArrayList<>();
        for (String[] row : server.rows("postcomment")) if (row[1].equals(id)) found.add(row);
        return found;
    }

    private static Map<String, Object> user(String name) {
        return StubServer.map("name", name, "avatarUrl", name, "smallAvatarUrl", name,
                "action", StubServer.map("type", PERSON, "title", name, "url", "/weshop/weibo/WsPerson", "navId", name));
    }

    private static Map<String, Object> postAction(String id) {
        return StubServer.map("type", POST, "title", "Post", "url", "/weshop/weibo/WsWeiboDetail", "navId", id);
    }

    private static List<Object> segments(String text) {
        List<Object> segments = new ArrayList<>();
        segments.add(StubServer.map("text", text));
        return segments;
    }

    /** post | id | author ("-": an account that is gone) | time | likes | text | image | id of the post it reposts ("-": none) */
    private Map<String, Object> item(String[] row) {
        String[] original = server.row("post", row[7]);
        return StubServer.map("user", row[2].equals("-") ? null : user(row[2]), "segments", segments(row[5]),
                "image", row[6].equals("-") ? null : StubServer.map("url", row[6]), "retweeted", original == null ? null : item(original),
                "repostCount", reposts(row[1]).size(), "commentCount", comments(row[1]).size(), "source", row[3]);
    }

    /** One page of the list, with the number of the next page or null. */
    private static Map<String, Object> page(List<Map<String, Object>> all, int page) {
        List<Object> items = new ArrayList<>(StubServer.slice(all, page, PAGE_SIZE));
        return StubServer.map("items", items, "nextPage", page * PAGE_SIZE < all.size() ? page + 1 : null);
    }

    /** WsFriendDynamic: the posts of the signed-in user's friends, newest first. */
    synchronized Map<String, Object> dynamics(Map<String, String> query) {
        String user = server.user(query);
        if (user == null) return StubServer.failure("Please sign in first");
        List<String> friends = new ArrayList<>();
        for (String[] row : server.rows("friend")) if (row[1].equals(user)) friends.add(row[2]);
        List<Object> entries = new ArrayList<>();
        for (String[] row : server.rows("post")) {
            if (!friends.contains(row[2])) continue;
            String[] original = server.row("post", row[7]);
            Map<String, Object> entry = user(row[2]);
            entry.put("type", original != null ? 4 : row[6].equals("-") ? 1 : 2);
            entry.put("time", row[3]);
            entry.put("content", row[5]);
            entry.put("images", row[6].equals("-") ? new ArrayList<>() : List.of(row[6]));
            entry.put("likeCount", Integer.parseInt(row[4]));
            entry.put("commentCount", comments(row[1]).size());
            entry.put("attachment", original == null ? null : StubServer.map("content", original[2] + ": " + original[5]));
            entry.put("action", postAction(row[1]));
            entries.add(0, entry);
        }
        int page = Integer.parseInt(query.getOrDefault("Page", "1")), size = Integer.parseInt(query.getOrDefault("PageSize", "20"));
        int pageCount = Math.max((entries.size() + size - 1) / size, 1);
        Map<String, Object> answer = StubServer.ok();
        answer.put("items", StubServer.slice(entries, page, size));
        answer.put("paging", StubServer.map("currentPage", page, "pageCount", pageCount, "nextPage", page < pageCount ? page + 1 : 0));
        return answer;
    }

    /** WsWeiboDetail: the post NavID, with its reposts and comments at Page of the List asked for (1 reposts, 2 comments). */
    synchronized Map<String, Object> detail(Map<String, String> query) {
        String[] row = server.row("post", query.getOrDefault("NavID", ""));
        if (row == null) return StubServer.failure("This post is gone");
        int page = Integer.parseInt(query.getOrDefault("Page", "1"));
        String list = query.getOrDefault("List", "");
        List<Map<String, Object>> reposts = new ArrayList<>(), comments = new ArrayList<>();
        for (String[] repost : reposts(row[1])) reposts.add(StubServer.map("user", user(repost[2]), "segments", segments(repost[5])));
        for (String[] comment : comments(row[1])) comments.add(StubServer.map("user", user(comment[2]), "segments", segments(comment[3])));
        Map<String, Object> answer = StubServer.ok();
        answer.put("title", "Post by " + row[2]);
        answer.put("post", StubServer.map("status", item(row), "reposts", page(reposts, list.equals("1") ? page : 1),
                "comments", page(comments, list.equals("2") ? page : 1), "sourceAction", row[7].equals("-") ? null : postAction(row[7]),
                "footerAction", user(row[2]).get("action")));
        return answer;
    }

    /** WsPerson: the page of the person NavID, with their posts. */
    synchronized Map<String, Object> person(Map<String, String> query) {
        String name = query.getOrDefault("NavID", "");
        StringBuilder html = new StringBuilder("<h1>").append(name).append("</h1><ul>");
        int count = 0;
        for (String[] row : server.rows("post")) {
            if (!row[2].equals(name)) continue;
            count++;
            html.append("<li>").append(row[5]).append("</li>");
        }
        if (count == 0) return StubServer.failure(name + " has posted nothing");
        Map<String, Object> answer = StubServer.ok();
        answer.put("title", name);
        answer.put("body", StubServer.map("html", html.append("</ul><p>").append(count).append(" posts</p>").toString()));
        return answer;
    }
}
