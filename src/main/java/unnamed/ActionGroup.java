/*
 * Parses one server-defined page from JSON. The whole object goes to JsonBinder, which fills the
 * page's status, mode, rows, buttons and follow-up action.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A page the server defines: its rows, its buttons and the action that follows it.
 */
public class ActionGroup implements Serializable {
    public LoadResult status;
    public int mode;
    public ArrayList<ImageItem> items = new ArrayList<ImageItem>();
    public ArrayList<ActionItem> buttons = new ArrayList<ActionItem>();
    public ActionItem action;

    public ActionGroup(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
