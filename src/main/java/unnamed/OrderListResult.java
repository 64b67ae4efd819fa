/*
 * JsonBinder fills the status, the order list and the paging numbers from the answer's JSON in the
 * constructor.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/** A page of the user's orders. */
public class OrderListResult {
    public LoadResult status;
    public ArrayList<OrderInfo> orders = new ArrayList<OrderInfo>();
    public PageInfo pageInfo = new PageInfo();

    public OrderListResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
