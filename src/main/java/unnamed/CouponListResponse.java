/*
 * Bound from JSON in the constructor. coupons starts empty, while extraCoupons and pageInfo have
 * no defaults and stay null unless set.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/** The coupons of the signed-in user, whole or one page of them. */
public class CouponListResponse {
    public LoadResult status;
    public ArrayList<CouponItem> coupons = new ArrayList<CouponItem>();
    public ArrayList<CouponItem> extraCoupons;
    public PageInfo pageInfo;

    public CouponListResponse(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
