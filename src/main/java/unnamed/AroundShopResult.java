/*
 * Holds one page of nearby shops with its paging info and offered actions, filled from the
 * server's JSON by JsonBinder in the constructor.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/** A page of the shops around, and the actions the page offers. */
public class AroundShopResult {
    public LoadResult status;
    public PageInfo page;
    public ArrayList<ShopInfo> shops = new ArrayList<ShopInfo>();
    public ArrayList<ActionItem> options = new ArrayList<ActionItem>();

    public AroundShopResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
