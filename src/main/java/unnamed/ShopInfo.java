/*
 * Plain Serializable holder for one shop with no logic of its own; every text field starts as ""
 * and the ints start at 0, so an unset text field reads as "" rather than null.
 */
package unnamed;

import java.io.Serializable;

/** A shop: the user page's shop block, a row of the shops around, and the detail that opens from it. "" is a field left empty. */
public class ShopInfo implements Serializable {
    public int id;
    public String name = "";
    public String imageUrl = "";
    public String details = "";
    public String businessHours = "";
    public String distance = "";
    /** 1: the shop gives a discount. */
    public int discountType;
    public String discountInfo = "";
    public String address = "";
    public String description = "";
    public String phone = "";
    public String detailUrl = "";
}
