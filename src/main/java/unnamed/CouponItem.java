/*
 * A serializable coupon record. value and condition are the texts of its worth and its terms.
 * countText and action have no defaults and can be null.
 */
package unnamed;

import java.io.Serializable;

/**
 * One coupon of the list: a kind still to be had (recordId 0) or one the user holds (recordId is
 * the log id that using and deleting send).
 */
public class CouponItem implements Serializable {
    /** 1 discount, 2 gift, 3 won by shaking. */
    public int type;
    public int recordId;
    public String title = "";
    public CouponValue value;
    public CouponValue condition;
    public boolean hasPeriod;
    public String startDate = "";
    public String endDate = "";
    public String useTime = "";
    public String useInfo = "";
    public String countText;
    public ActionItem action;
}
