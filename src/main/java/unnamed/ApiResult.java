/*
 * Parses the personal center's reply, via JsonBinder, into status and the user's info.
 */
package unnamed;

import org.json.JSONObject;

/**
 * An answer that carries one user's info.
 */
public class ApiResult {
    public LoadResult status;
    public UserInfo data;

    public ApiResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
