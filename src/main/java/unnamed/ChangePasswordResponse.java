/*
 * Holds only the status of a password change, bound from the server's JSON.
 */
package unnamed;

import org.json.JSONObject;

public class ChangePasswordResponse {
    public LoadResult status;

    public ChangePasswordResponse(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
