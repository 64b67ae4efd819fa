/*
 * JsonBinder fills the status and the address list in the constructor; the list starts empty, and
 * the whole result is Serializable.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/** The user's delivery addresses. */
public class ReceiverResult implements Serializable {
    public LoadResult status;
    public ArrayList<ReceiverInfo> addresses = new ArrayList<ReceiverInfo>();

    public ReceiverResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
