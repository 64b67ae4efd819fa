/*
 * Stands in for the content service of the app's server: articles, page by page, with their
 * actions; the web pages that the app's web views load, the jump page that leads to one, and files
 * to download. State in memory, seeded from the "article", "articleaction" and "page" rows of
 * stubs/server/seed.txt.
 */
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Content {
    private final StubServer server;

    Content(StubServer server) {
        this.server = server;
    }

    /** Article?ArticleID=&NavID=&Page=&NoOptimize=&Width=: a page of the article (NavID, if given, names it), fitted to Width unless NoOptimize=1. */
    Map<String, Object> article(Map<String, String> query, String host) {
        String id = query.getOrDefault("NavID", "");
        if (id.isEmpty()) id = query.getOrDefault("ArticleID", "");
        String[] article = server.row("article", id);
        if (article == null) return notFound("No article " + id, host);
        int page = Integer.parseInt(query.getOrDefault("Page", "1")), pages = article.length - 4;
        if (page < 1 || page > pages) return StubServer.failure(article[2] + " has " + pages + " pages");
        String html = article[3 + page].replace("{host}", host);
        if ("0".equals(query.get("NoOptimize"))) html = html.replace("<img ", "<img width=\"" + query.get("Width") + "\" ");
        List<Object> actions = new ArrayList<>();
        for (String[] a : server.rows("articleaction"))
            if (a[1].equals(id)) actions.add(StubServer.map("type", Integer.parseInt(a[2]), "zid", Integer.parseInt(a[3]),
                    "actionId", Integer.parseInt(a[4]), "title", a[5]));
        Map<String, Object> answer = StubServer.map("StatusInfo", StubServer.map("success", true, "message", "", "isEnd", page == pages));
        answer.put("title", article[2]);
        answer.put("webUrl", article[3].equals("-") ? "" : host + article[3]);
        answer.put("body", StubServer.map("html", html));
        answer.put("actions", actions);
        return answer;
    }

    /** Answers /page/NAME.html, /Jump.aspx?url= (a redirect to that path) and /download/NAME; false for other paths. */
    boolean web(HttpExchange exchange, String path, Map<String, String> query, String host) throws IOException {
        if (path.equals("/Jump.aspx")) {
            exchange.getResponseHeaders().set("Location", host + query.getOrDefault("url", "/"));
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        } else if (path.startsWith("/download/")) {
            StubServer.send(exchange, "application/octet-stream", ("The file " + path.substring(10) + "\n").getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/page/") && path.endsWith(".html")) {
            String[] page = server.row("page", path.substring(6, path.length() - 5));
            String html = page == null ? "<html><head><title>Not found</title></head><body>No such page</body></html>"
                    : "<html><head><title>" + page[2] + "</title></head><body>" + page[3] + "</body></html>";
            StubServer.send(exchange, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            return false;
        }
        return true;
    }

    /** A failure that offers the actions of the seed's "failure" rows, none where it has none. */
    Map<String, Object> notFound(String message, String host) {
        Map<String, Object> answer = StubServer.failure(message);
        ((Map<String, Object>) answer.get("StatusInfo")).put("items", server.actions("failure", host));
        return answer;
    }
}
