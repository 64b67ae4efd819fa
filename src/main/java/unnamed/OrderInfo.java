/*
 * Serializable order row data: id and toUid are longs, totalPrice and the lists start as fresh
 * objects, and the strings start empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** An order, and the action that takes it on. */
public class OrderInfo implements Serializable {
    /**
     * Unlike the other object fields, it starts null.
     */
    public ActionItem actionItem;
    public long id;
    public ArrayList<OrderItemInfo> items = new ArrayList<OrderItemInfo>();
    public String shopName = "";
    public String statusText = "";
    public Price totalPrice = new Price();
    /** What a row offers: the first is opened at once, the second after the user confirms it. */
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    /** The seller. */
    public long toUid;
}
