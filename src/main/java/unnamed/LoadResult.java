/*
 * Serializable status model filled by JsonBinder. success and isEnd default to false and message
 * to "". failureChoices lists the items before Retry and Close.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The "StatusInfo" every answer carries.
 */
public class LoadResult implements Serializable {
    public boolean success;
    public String message = "";
    public ArrayList<ActionItem> items = new ArrayList<ActionItem>();
    public boolean isEnd;

    public LoadResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
