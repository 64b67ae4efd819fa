package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The user who is signed in.
 */
public class UserInfo implements Serializable {
    public String name = "";

    public UserInfo(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
