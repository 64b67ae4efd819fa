/*
 * getDisplayText returns the text unchanged; the text starts as an empty string.
 */
package unnamed;

import java.io.Serializable;

/** A text a coupon shows: what it is worth, or what it asks of an order. */
public class CouponValue implements Serializable {
    public String text = "";

    public String getDisplayText() {
        return text;
    }
}
