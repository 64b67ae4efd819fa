/*
 * Serializable personal-center model whose fields JsonBinder fills from the JSON in the
 * constructor. The strings and the menu list start empty, while orders and addresses start null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The personal center: the signed-in user's summary, links to the orders and addresses, and the menu.
 */
public class HomePageData implements Serializable {
    public LoadResult statusInfo;
    public String name = "";
    public String avatarUrl = "";
    public String level = "";
    public int points;
    public String balance = "";
    public boolean vip;
    public LinkItem orders;
    public LinkItem addresses;
    public ArrayList<LinkItem> menu = new ArrayList<LinkItem>();

    public HomePageData(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
