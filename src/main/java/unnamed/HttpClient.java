/*
 * Fetches bytes from HTTP URLs or local files and turns them into JSON objects or bitmaps, keeping
 * JSON answers in a process-wide map keyed by URL. request checks the map under its lock, fetches
 * outside the lock, then stores the body with an expiry time. fetch chooses between reading a file
 * and send, which does a GET when no body is given and a POST otherwise. Every read goes through
 * read, which drains a stream and always closes it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * GETs a URL and parses the answer; answers may be kept for cacheSeconds.
 */
public final class HttpClient {
    /**
     * Each entry is {expiry in epoch milliseconds as a Long, response body as a String}. Entries
     * are never removed, only replaced when the same URL is stored again.
     */
    private static final HashMap<String, Object[]> cache = new HashMap<String, Object[]>();

    /**
     * useCache gates both the lookup and the store.
     */
    public static JSONObject request(Context context, String url, int cacheSeconds, boolean useCache, boolean unused) throws Exception {
        synchronized (cache) {
            Object[] kept = cache.get(url);
            // A kept body is served only while its expiry is in the future. A new JSONObject is
            // parsed each time, so callers never share one instance.
            if (useCache && kept != null && (Long) kept[0] > System.currentTimeMillis())
                return new JSONObject((String) kept[1]);
        }
        // The fetch runs outside the lock, so two threads missing the same URL both fetch, and the
        // later put wins.
        String body = new String(fetch(url), "UTF-8");
        ApiClient.log("HttpClient", url);
        JSONObject json = new JSONObject(body);
        // Only bodies that parsed are kept, since the JSONObject constructor above throws first.
        // Example: cacheSeconds 60 at time T keeps the body until T + 60000; 1000L makes the
        // product a long, so large values don't overflow int.
        if (useCache && cacheSeconds > 0)
            synchronized (cache) {
                cache.put(url, new Object[] {System.currentTimeMillis() + cacheSeconds * 1000L, body});
            }
        return json;
    }

    public static Bitmap fetchBitmap(Context context, String url) throws Exception {
        byte[] data = fetch(url);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** The bytes at the URL; a path that starts with "/" is a file of the phone. */
    public static byte[] fetch(String url) throws Exception {
        // A path beginning with "/" is read as a local file; anything else goes over HTTP with no
        // body.
        return url.startsWith("/") ? read(new java.io.FileInputStream(url)) : send(url, null);
    }

    /** POSTs the bytes to the URL and parses the answer. */
    public static JSONObject upload(String url, byte[] body) throws Exception {
        return new JSONObject(new String(send(url, body), "UTF-8"));
    }

    private static byte[] send(String url, byte[] body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting may take up to 10 s and each read may wait up to 20 s before a timeout
        // exception.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        try {
            if (body != null) {
                connection.setDoOutput(true);
                connection.getOutputStream().write(body);
            }
            // Any status other than 200, including other 2xx codes, throws an IOException naming
            // the code and the URL.
            if (connection.getResponseCode() != 200)
                throw new java.io.IOException("HTTP " + connection.getResponseCode() + " " + url);
            return read(connection.getInputStream());
        } finally {
            // Runs whether the request returned or threw.
            connection.disconnect();
        }
    }

    private static byte[] read(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
