/*
 * The constructor hands the JSON to JsonBinder, which fills the fields; token starts as an empty
 * string.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The answer to a sign-in: its status, the session token and the user.
 */
public class LoginResponse {
    public LoadResult statusInfo;
    public String token = "";
    public UserInfo user;

    public LoginResponse(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
