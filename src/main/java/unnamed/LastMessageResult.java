/*
 * Bound by JsonBinder from one answer: messages as LastMessage models and paging as a Paging
 * model, each keeping its default when its key is absent. status stays null when neither "status"
 * nor "StatusInfo" is present.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A page of the user's conversations.
 */
public class LastMessageResult {
    public LoadResult status;
    public ArrayList<LastMessage> messages = new ArrayList<LastMessage>();
    public Paging paging = new Paging();

    public LastMessageResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
