/*
 * Bound by JsonBinder from one answer. status and pageInfo have no defaults and stay null when
 * their keys are absent.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/** One page of a list of products. */
public class LinkListResult {
    public LoadResult status;
    public ArrayList<LinkItem> items = new ArrayList<LinkItem>();
    public PageInfo pageInfo;

    public LinkListResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
