/*
 * JsonBinder fills status from a "status" key, or from "StatusInfo" when that key is absent, and
 * fills items as ListOption models.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The choices the catalog answers for a value chosen above them.
 */
public class HttpResult {
    public LoadResult status;
    public ArrayList<ListOption> items = new ArrayList<ListOption>();

    public HttpResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
