/*
 * Reply for a shop's home page; JsonBinder.bind fills status and items, and being Serializable the
 * whole result can be put in an intent extra.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A shop's home: its products, shown two to a row.
 */
public class ShopHomeIndexResult implements Serializable {
    public LoadResult status;
    /**
     * Starts as an empty list, not null.
     */
    public ArrayList<LinkItem> items = new ArrayList<LinkItem>();

    public ShopHomeIndexResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
