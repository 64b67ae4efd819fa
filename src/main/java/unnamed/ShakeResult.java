/*
 * Wraps the server's reply to a shake; the constructor hands itself and the JSON to
 * JsonBinder.bind, which sets status and actions.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/** The server's answer to a shake: the items found, the first one shown. */
public class ShakeResult {
    public LoadResult status;
    /**
     * Starts as an empty list rather than null.
     */
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

    public ShakeResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
