/*
 * Reply for the signed-in user's page; JsonBinder.bind fills it, and hideAccount starts as "0",
 * which UserSettingsClickListener turns into HideAccount false.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The signed-in user's page; hideAccount is "1" when the options list hides the account entries.
 */
public class UserInfoResult implements Serializable {
    public LoadResult status;
    public UserInfo userInfo;
    public UserShopInfo shopInfo;
    public String hideAccount = "0";

    public UserInfoResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
