/*
 * Serializable holder of a module page reply; the constructor lets JsonBinder fill status, html,
 * background colour and picture, and the items list, which starts empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A module page: its HTML, or (when the HTML is "") its items on a background colour (ARGB, 0 for
 * none) and picture ("" for none).
 */
public class ModuleResult implements Serializable {
    public LoadResult status;
    public String html = "";
    public int backgroundColor;
    public String backgroundUrl = "";
    public ArrayList<ActionItem> items = new ArrayList<ActionItem>();

    public ModuleResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
