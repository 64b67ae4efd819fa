/*
 * Holds one row of an order as bound from the server's JSON; Serializable, as is its Price.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** A line of an order: goods itemId, its option and count; an entry without imageUrl stands for the order's summary. */
public class OrderItemInfo implements Serializable {
    public long itemId;
    public long orderId;
    public String imagePath = "";
    /**
     * This field has no default, unlike the other strings, so it stays null until set.
     */
    public String imageUrl;
    public String badge = "";
    public String title = "";
    public String subtitle = "";
    public Price price = new Price();
    public int quantity;
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
}
