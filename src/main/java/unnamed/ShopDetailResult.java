/*
 * Shop detail reply; the constructor lets JsonBinder.bind fill status and detail from the JSON.
 */
package unnamed;

import org.json.JSONObject;

/** The answer to a shop's detail: none when the server has no such shop. */
public class ShopDetailResult {
    public LoadResult status;
    public ShopInfo detail;

    public ShopDetailResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
