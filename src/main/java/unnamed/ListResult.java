/*
 * Bound by JsonBinder from one answer. Every list and pageInfo start non-null, so missing keys
 * give empty lists. status stays null when neither "status" nor "StatusInfo" is present.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/** One page of a list: its items, or its categories or feed entries, and the lists to switch to. */
public class ListResult {
    public LoadResult status;
    public String title = "";
    public ArrayList<GridItem> gridItems = new ArrayList<GridItem>();
    public ArrayList<ImageEntry> imageEntries = new ArrayList<ImageEntry>();
    public ArrayList<ActionItem> menuItems = new ArrayList<ActionItem>();
    public PageInfo pageInfo = new PageInfo();

    public ListResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
