/*
 * The constructor passes the JSON to JsonBinder to fill status, tabs and detail; tabs and
 * detail.nodes start as empty lists, and detail as an empty Detail.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/** An order's parcels, as tabs, and the tracking of the parcel asked for, newest first. */
public class LogisticData {
    public LoadResult status;
    public ArrayList<ActionItem> tabs = new ArrayList<ActionItem>();
    public Detail detail = new Detail();

    public LogisticData(JSONObject json) {
        JsonBinder.bind(this, json);
    }

    public static class Detail {
        public ArrayList<LogisticNode> nodes = new ArrayList<LogisticNode>();
    }
}
