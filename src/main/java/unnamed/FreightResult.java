/*
 * Parsed freight response: in the constructor, JsonBinder fills the status and the list of shop
 * fees from the JSON. The list starts out empty.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/** The delivery fee of each shop of the cart to the chosen address. */
public class FreightResult {
    public LoadResult status;
    public ArrayList<ShopFreight> shops = new ArrayList<ShopFreight>();

    public FreightResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
