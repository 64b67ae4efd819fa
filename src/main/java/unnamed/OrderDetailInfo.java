/*
 * JsonBinder fills this order detail reply; every list and nested object starts non-null, and
 * Summary and Sums start with empty strings.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/** An order's detail: its lines and summary, its sums, and what the page's buttons do. */
public class OrderDetailInfo {
    public LoadResult status;
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    public ArrayList<OrderItemInfo> items = new ArrayList<OrderItemInfo>();
    public Summary summary = new Summary();
    public Sums priceInfo = new Sums();

    public OrderDetailInfo(JSONObject json) {
        JsonBinder.bind(this, json);
    }

    /**
     * Counts and amounts here are text, shown as they arrive rather than computed.
     */
    public static class Summary {
        public String productCount = "";
        public String productTotal = "";
        public String shippingFee = "";
    }

    public static class Sums {
        public String discount = "";
        public String payable = "";
    }
}
