/*
 * Binds the status and the stored message from JSON in the constructor; item stays null until
 * bound.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The answer to a message sent: the message as the server keeps it.
 */
public class SendMessageResult {
    public LoadResult status;
    public HistoryMessage item;

    public SendMessageResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
