/*
 * JsonBinder fills the fields in the constructor; both strings start empty rather than null.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** The server's pay request of a pay type: what the wallet is handed, and the key that its answer is signed with. */
public class PayResponse implements Serializable {
    public LoadResult status;
    public String payInfo = "";
    public String signKey = "";

    public PayResponse(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
