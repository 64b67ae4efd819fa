/*
 * Stands in for the shop-location service of the app's server: the shops around the user, with
 * their area, place, hours and discount, seeded from the "here" and "shoploc" rows of
 * stubs/server/seed.txt. Distances are measured from "here"; an area holds the shops of the areas
 * below it (the "area" rows).
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ShopLocations {
    private final StubServer server;

    ShopLocations(StubServer server) {
        this.server = server;
    }

    /** wslocaround: the shops of the area (0: all) whose name or address holds the keyword, nearest first, a page at a time. */
    Map<String, Object> around(Map<String, String> query, String host) {
        String area = query.getOrDefault("AreaID", "0"), keyword = query.getOrDefault("Keyword", "").toLowerCase(Locale.ROOT);
        int page = Integer.parseInt(query.getOrDefault("Page", "1")), size = Integer.parseInt(query.getOrDefault("PageSize", "10"));
        if (!area.equals("0") && server.row("area", area) == null) return StubServer.failure("No area " + area);
        List<String[]> found = new ArrayList<>();
        for (String[] shop : nearestFirst())
            if ((area.equals("0") || within(shop[2], area)) && (shop[3] + " " + shop[7]).toLowerCase(Locale.ROOT).contains(keyword)) found.add(shop);
        List<Object> shops = new ArrayList<>();
        for (String[] shop : StubServer.slice(found, page, size)) {
            shops.add(StubServer.map("id", Integer.parseInt(shop[1]), "name", shop[3], "imageUrl", host + "/image/" + shop[12] + "_70x70.png",
                    "businessHours", StubServer.blank(shop[6]), "distance", distance(shop), "discountType", Integer.parseInt(shop[9])));
        }
        Map<String, Object> answer = StubServer.ok();
        answer.put("page", StubServer.map("currentPage", page, "pageCount", Math.max(1, (found.size() + size - 1) / size)));
        answer.put("shops", shops);
        answer.put("options", List.of(StubServer.map("type", 200036, "title", "On the map", "sourceId", "shops"),
                StubServer.map("type", 200037, "title", "Google map", "sourceId", "shops")));
        return answer;
    }

    /** wslocdetails?locId=: the shop's detail; none for a shop that is not there. */
    Map<String, Object> detail(Map<String, String> query, String host) {
        String[] shop = server.row("shoploc", query.getOrDefault("locId", ""));
        if (shop == null) return StubServer.failure("No shop " + query.get("locId"));
        Map<String, Object> answer = StubServer.ok();
        answer.put("detail", StubServer.map("id", Integer.parseInt(shop[1]), "name", shop[3], "imageUrl", host + "/image/" + shop[12] + "_70x70.png",
                "businessHours", StubServer.blank(shop[6]), "address", shop[7], "phone", StubServer.blank(shop[8]),
                "discountType", Integer.parseInt(shop[9]), "discountInfo", StubServer.blank(shop[10]), "description", shop[11],
                "detailUrl", host + "/weshop/shoploc/wslocpage.html?locId=" + shop[1]));
        return answer;
    }

    /** wslocpage.html?locId=: the shop's own page. */
    byte[] page(Map<String, String> query) {
        String[] shop = server.row("shoploc", query.getOrDefault("locId", ""));
        String body = shop == null ? "<p>No such shop</p>" : "<h1>" + shop[3] + "</h1><p>" + shop[11] + "</p><p>" + shop[7] + "</p>";
        return ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** /action/List?ListID=shops: the shops as a list's items, nearest first, each with its place and card; type 16 opens the card. */
    Map<String, Object> list(Map<String, String> query) {
        if (!"shops".equals(query.get("ListID"))) return StubServer.failure("No list " + query.get("ListID"));
        List<Object> items = new ArrayList<>();
        for (String[] shop : nearestFirst()) {
            Map<String, Object> card = StubServer.map("latitude", StubServer.blank(shop[4]), "longitude", StubServer.blank(shop[5]),
                    "title", shop[3], "imageKey", shop[12], "name", shop[3], "address", shop[7], "distance", distance(shop),
                    "phone", StubServer.blank(shop[8]));
            items.add(StubServer.map("image", shop[12], "actions", List.of(StubServer.map("type", 16, "title", shop[3], "isDefault", true)),
                    "detail", StubServer.map("mapItem", card)));
        }
        Map<String, Object> answer = StubServer.ok();
        answer.put("gridItems", items);
        return answer;
    }

    /** The shops, nearest first; those with no place last. */
    private List<String[]> nearestFirst() {
        List<String[]> shops = new ArrayList<>(server.rows("shoploc"));
        shops.sort(Comparator.comparingDouble(this::kilometres));
        return shops;
    }

    /** Whether the area is the ancestor or below it; an "area" row is {"area", id, parent, name}. */
    private boolean within(String area, String ancestor) {
        for (String[] row = server.row("area", area); row != null; row = server.row("area", row[2])) if (row[1].equals(ancestor)) return true;
        return false;
    }

    private double kilometres(String[] shop) {
        if (shop[4].equals("-")) return Double.MAX_VALUE;
        String[] here = server.rows("here").get(0);
        double lat1 = Math.toRadians(Double.parseDouble(here[1])), lat2 = Math.toRadians(Double.parseDouble(shop[4]));
        double dLng = Math.toRadians(Double.parseDouble(shop[5]) - Double.parseDouble(here[2]));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private String distance(String[] shop) {
        double km = kilometres(shop);
        return km == Double.MAX_VALUE ? "" : String.format(Locale.ROOT, "%.1f km", km);
    }
}
