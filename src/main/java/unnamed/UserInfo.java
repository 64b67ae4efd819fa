/*
 * One class serves the signed-in user, a shown user's page and a friend's dynamic, and the
 * constructor leaves all filling to JsonBinder.bind. Strings start as "", images as an empty list,
 * and object fields such as profile, goods and attachment start null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A user: the one who is signed in, or the one whose page is shown, with what that page links to;
 * an entry of the friends' dynamics is a friend with what they posted.
 */
public class UserInfo implements Serializable {
    public String name = "";
    public int uid;
    public String avatarUrl = "";
    public String phone = "";
    public String email = "";
    public int score;
    public LinkItem profile;
    /**
     * A nested UserInfo; UserInfoAvatarLoader takes the avatar from this one, not from the outer
     * avatarUrl.
     */
    public UserInfo user;
    public ShopItemGroup goods;
    public ShopItemGroup posts;
    public LinkItem header;
    public LinkItem footer;
    public LinkGroup linkGroup;
    public String smallAvatarUrl = "";
    /** What a tap opens: the user's person page, or a dynamic's post. */
    public ActionItem action;
    /** A dynamic's kind (4 shares an attachment), when, its text, pictures and counts. */
    public int type;
    public Attachment attachment;
    public String time = "";
    public String content = "";
    public ArrayList<String> images = new ArrayList<String>();
    public int likeCount;
    public int commentCount;

    /**
     * Serializable too, so a UserInfo holding one can still be serialized.
     */
    public static class Attachment implements Serializable {
        public String content;
    }

    public UserInfo(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
