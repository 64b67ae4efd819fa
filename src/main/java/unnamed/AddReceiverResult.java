/*
 * Parses the reply to adding an address, via JsonBinder, into status and receiverId.
 */
package unnamed;

import org.json.JSONObject;

/** The answer to a new address: the id the server gave it. */
public class AddReceiverResult {
    public LoadResult status;
    public int receiverId;

    public AddReceiverResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
