package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/** A page of a list. */
public class ListResult {
    public LoadResult status;
    public ArrayList<GridItem> gridItems = new ArrayList<GridItem>();

    public ListResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
