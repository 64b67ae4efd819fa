/*
 * JsonBinder fills the status and the paid flag from JSON in the constructor.
 */
package unnamed;

import org.json.JSONObject;

/** Whether the server has the orders paid. */
public class PayCheckResult {
    public LoadResult status;
    public boolean paid;

    public PayCheckResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
