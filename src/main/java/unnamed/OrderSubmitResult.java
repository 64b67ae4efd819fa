/*
 * JsonBinder fills every field from the JSON in the constructor. The nested Summary and Coupon are
 * Serializable like the rest, because Java serialization needs every field's type to be
 * Serializable for the whole answer to serialize.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The answer of the order pages. Submitting the cart: the orders' ids and, when they cost money,
 * the pay types. The order submit page: the goods, offers, points and coupon, and the total.
 */
public class OrderSubmitResult implements Serializable {
    public LoadResult status;
    /**
     * True when the orders cost money; in that case payTypeList holds the pay types to choose
     * from.
     */
    public boolean needPayment;
    public String tids = "";
    public ArrayList<ActionItem> payTypeList = new ArrayList<ActionItem>();
    public OrderInfo order = new OrderInfo();
    public CartProduct product = new CartProduct();
    public ArrayList<CartItem> priceRules = new ArrayList<CartItem>();
    public Price total = new Price();
    public Summary summary = new Summary();
    public Coupon coupon = new Coupon();

    public OrderSubmitResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }

    /** count: the user's points; points: what they pay. */
    public static class Summary implements Serializable {
        public int count;
        public Price points = new Price();
    }

    /**
     * Holds only the coupon's amount, as a Price, whose display text needs a numeric amount.
     */
    public static class Coupon implements Serializable {
        public Price info = new Price();
    }
}
