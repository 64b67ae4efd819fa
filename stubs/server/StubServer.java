/*
 * Stand-in for the app's server, which cannot be had here. Plain Java, no Android: it keeps its
 * state in memory, seeded from stubs/server/seed.txt, and computes every answer from that state.
 * Start it alone with: java -cp target/classes server.StubServer PORT
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class StubServer {
    private final HttpServer http;
    /** The seed's rows by kind ("home", "tab", …), each a list of its fields. */
    final Map<String, List<String[]>> seed = new LinkedHashMap<>();

    private StubServer(int port, String seedFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] fields = line.split(" \\| ");
            seed.computeIfAbsent(fields[0], k -> new ArrayList<>()).add(fields);
        }
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port, "stubs/server/seed.txt");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(Integer.parseInt(args[0]));
        System.out.println("stand-in server on http://localhost:" + server.port());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        try {
            if (path.startsWith("/image/")) {
                send(exchange, "image/png", image(path.substring(7), query));
                return;
            }
            Object answer;
            switch (path.replaceAll("\\.[a-z]+$", "")) {
                case "/action/Home": answer = home(host); break;
                default: answer = failure("unknown path " + path);
            }
            send(exchange, "application/json; charset=utf-8", json(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, "application/json; charset=utf-8", json(failure(e.toString())).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> home(String host) {
        Map<String, Object> answer = ok();
        answer.put("items", actions("home", host));
        answer.put("buttons", actions("tab", host));
        return answer;
    }

    private List<Object> actions(String kind, String host) {
        List<Object> list = new ArrayList<>();
        for (String[] row : seed.getOrDefault(kind, new ArrayList<>())) {
            list.add(map("type", Integer.parseInt(row[1]), "zid", Integer.parseInt(row[2]), "actionId", Integer.parseInt(row[3]),
                    "iconUrl", host + "/image/" + row[4] + "_32x32.png", "title", row[5]));
        }
        return list;
    }

    static Map<String, Object> ok() {
        return map("StatusInfo", map("success", true, "message", ""));
    }

    static Map<String, Object> failure(String message) {
        return map("StatusInfo", map("success", false, "message", message));
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** A plain square of one colour, chosen from the name; its size from w and h, or from "NxN" in the name. */
    static byte[] image(String name, Map<String, String> query) throws IOException {
        Matcher size = Pattern.compile("(\\d+)x(\\d+)").matcher(name);
        boolean named = size.find();
        int width = Integer.parseInt(query.getOrDefault("w", named ? size.group(1) : "32"));
        int height = Integer.parseInt(query.getOrDefault("h", named ? size.group(2) : "32"));
        BufferedImage image = new BufferedImage(Math.max(width, 1), Math.max(height, 1), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.replaceAll("_\\d+x\\d+", "").hashCode() & 0xff) / 255f, 0.6f, 0.85f));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    static String json(Object value) {
        if (value == null) return "null";
        if (value instanceof Map) {
            StringBuilder out = new StringBuilder("{");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
                out.append(out.length() > 1 ? "," : "").append(json(e.getKey().toString())).append(':').append(json(e.getValue()));
            return out.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder out = new StringBuilder("[");
            for (Object item : (List<?>) value) out.append(out.length() > 1 ? "," : "").append(json(item));
            return out.append(']').toString();
        }
        if (value instanceof Number || value instanceof Boolean) return value.toString();
        StringBuilder out = new StringBuilder("\"");
        for (char c : value.toString().toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        return out.append('"').toString();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
