package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A user: the one who is signed in, or the one whose page is shown, with what that page links to.
 */
public class UserInfo implements Serializable {
    public String name = "";
    public int uid;
    public String avatarUrl = "";
    public String phone = "";
    public String email = "";
    public int score;
    public LinkItem profile;
    public UserInfo user;
    public ShopItemGroup goods;
    public ShopItemGroup posts;
    public LinkItem header;
    public LinkItem footer;
    public LinkGroup linkGroup;

    public UserInfo(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
