/*
 * Stands in for the list service of the app's server: the lists that the list pages show ("list"
 * rows of stubs/server/seed.txt), their items ("listitem" rows: picture, title, price, category and
 * action) and the entries of feeds ("feed" rows). Answers a page of a list, whole or by category, and
 * removes an item from a list. State in memory.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Lists {
    private final StubServer server;

    Lists(StubServer server) {
        this.server = server;
    }

    /**
     * List?ListID=&CategoryID=&Keyword=&Page=&PageSize=: a page of the list's items (of the category, with
     * the keyword in their titles), or its categories while none is chosen, or its feed entries; with
     * the lists to switch to. PageSize 0 is 10 a page.
     */
    synchronized Map<String, Object> list(Map<String, String> query) {
        String[] list = server.row("list", query.getOrDefault("ListID", ""));
        if (list == null) return noList(query);
        String category = query.getOrDefault("CategoryID", ""), keyword = query.getOrDefault("Keyword", "");
        List<Object> items = new ArrayList<>(), entries = new ArrayList<>();
        Set<String> categories = new LinkedHashSet<>();
        for (String[] row : server.rows("feed"))
            if (row[1].equals(list[1])) entries.add(StubServer.map("image", row[3], "title", row[2], "categoryId", ""));
        for (String[] row : server.rows("listitem")) {
            if (!row[1].equals(list[1])) continue;
            if (!row[6].equals("-")) categories.add(row[6]);
            if ((category.isEmpty() || row[6].equals(category)) && row[3].contains(keyword))
                items.add(StubServer.map("id", Integer.parseInt(row[2]), "image", row[4], "title", row[3],
                        "price", StubServer.map("amount", Double.parseDouble(row[5])), "actions", List.of(action(row[7]))));
        }
        if (category.isEmpty() && !categories.isEmpty()) {
            items.clear();
            for (String name : categories) entries.add(StubServer.map("image", name, "title", name, "categoryId", name));
        }
        int size = Integer.parseInt(query.getOrDefault("PageSize", "0"));
        Map<String, Object> answer = page(items.isEmpty() ? entries : items, query, size == 0 ? 10 : size);
        answer.put("title", list[2]);
        answer.put(items.isEmpty() ? "imageEntries" : "gridItems", answer.remove("items"));
        answer.put("menuItems", menu());
        return answer;
    }

    /** LinkList?ListID=&Page=&PageSize=: a page of the list's items as products. */
    synchronized Map<String, Object> links(Map<String, String> query) {
        String[] list = server.row("list", query.getOrDefault("ListID", ""));
        if (list == null) return noList(query);
        List<Object> items = new ArrayList<>();
        for (String[] row : server.rows("listitem"))
            if (row[1].equals(list[1]))
                items.add(StubServer.map("imageUrls", List.of(row[4]), "title", "<b>" + row[3] + "</b>",
                        "price", StubServer.map("amount", Double.parseDouble(row[5])), "action", action(row[7])));
        return page(items, query, Integer.parseInt(query.getOrDefault("PageSize", "20")));
    }

    /** ListItemRemove?ListID=&ItemID=: the item leaves the list. */
    synchronized Map<String, Object> remove(Map<String, String> query) {
        String listId = query.getOrDefault("ListID", ""), itemId = query.getOrDefault("ItemID", "");
        if (server.rows("listitem").removeIf(row -> row[1].equals(listId) && row[2].equals(itemId))) return StubServer.ok();
        return StubServer.failure("The list " + listId + " has no item " + itemId);
    }

    /** No such list: the lists there are, to open one instead. */
    private Map<String, Object> noList(Map<String, String> query) {
        return StubServer.map("StatusInfo", StubServer.map("success", false, "message", "No list " + query.getOrDefault("ListID", ""),
                "items", menu(), "isEnd", false));
    }

    /** Each list, as an action that shows it in the image grid. */
    private List<Object> menu() {
        List<Object> menu = new ArrayList<>();
        for (String[] row : server.rows("list"))
            menu.add(StubServer.map("type", 200041, "zid", Integer.parseInt(row[1]), "title", row[2], "iconType", 11));
        return menu;
    }

    /** The page Page of rows, size a page, as items with the page info. */
    private static Map<String, Object> page(List<Object> rows, Map<String, String> query, int size) {
        int page = Integer.parseInt(query.getOrDefault("Page", "1"));
        Map<String, Object> answer = StubServer.ok();
        answer.put("items", StubServer.slice(rows, page, size));
        answer.put("pageInfo", StubServer.map("currentPage", page, "pageCount", Math.max(1, (rows.size() + size - 1) / size)));
        return answer;
    }

    /** An action written type/zid/actionId. */
    private static Map<String, Object> action(String field) {
        String[] parts = field.split("/");
        return StubServer.map("type", Integer.parseInt(parts[0]), "zid", Integer.parseInt(parts[1]), "actionId", Integer.parseInt(parts[2]));
    }
}
