/*
 * One serializable row of the cart list, holding either a goods line or a shop header. It has
 * fields for both kinds, so the list keeps a single element type.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A row of the cart: a line of goods (groupName set) whose count may change, or the row of the
 * shop (groupKey: its place in the cart, shopType: its id) that heads its lines, with its offers.
 */
public class CartProduct implements Serializable {
    public long id;
    public String groupName;
    /**
     * A boxed Double that starts at 0.0, so a row that is never given a price still reads as zero
     * rather than null.
     */
    public Double price = 0.0;
    public int quantity;
    public String productName = "";
    public String specText = "";
    public Status status = new Status();
    public boolean hasOptions;
    public int groupKey;
    public int shopType;
    public int hasNote;
    public String note = "";
    public int hasStatus;
    public String statusLabel = "";
    public ArrayList<CartItem> offers = new ArrayList<CartItem>();

    public static class Status implements Serializable {
        public String text = "";

        public String getStatusText() {
            return text;
        }
    }
}
