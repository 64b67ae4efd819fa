/*
 * Bound from the server's JSON; data holds the drawn coupon and has no default.
 */
package unnamed;

import org.json.JSONObject;

/** The answer to drawing a coupon by its code: the coupon drawn. */
public class CouponDrawResponse {
    public LoadResult status;
    public CouponItem data;

    public CouponDrawResponse(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
