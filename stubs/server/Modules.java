/*
 * Stands in for the module service of the app's server: module pages, each its HTML or its items
 * on a background colour and picture. State in memory, seeded from the "module" and "moduleitem"
 * rows of stubs/server/seed.txt.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Modules {
    private final StubServer server;

    Modules(StubServer server) {
        this.server = server;
    }

    /** Module?ModuleKey=: the module, its "{host}" in the HTML made the server's address; the colour as ARGB. */
    Map<String, Object> module(Map<String, String> query, String host) {
        String key = query.getOrDefault("ModuleKey", "");
        String[] module = server.row("module", key);
        if (module == null) return server.content.notFound("No module " + key, host);
        List<Object> items = new ArrayList<>();
        for (String[] row : server.rows("moduleitem"))
            if (row[1].equals(key)) items.add(StubServer.map("type", Integer.parseInt(row[2]), "zid", Integer.parseInt(row[3]),
                    "actionId", Integer.parseInt(row[4]), "iconUrl", host + "/image/" + row[5] + "_32x32.png", "title", row[6]));
        Map<String, Object> answer = StubServer.ok();
        answer.put("html", module[4].equals("-") ? "" : module[4].replace("{host}", host));
        answer.put("backgroundColor", module[2].equals("-") ? 0 : 0xFF000000 | Integer.parseInt(module[2].substring(1), 16));
        answer.put("backgroundUrl", module[3].equals("-") ? "" : host + "/image/" + module[3] + ".png");
        answer.put("items", items);
        return answer;
    }
}
