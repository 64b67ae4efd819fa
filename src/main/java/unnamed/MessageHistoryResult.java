/*
 * JsonBinder fills status, messages, paging and goods from the reply; the two lists start empty
 * and paging starts as a fresh Paging.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A page of a conversation's messages, newest first, with the goods they show.
 */
public class MessageHistoryResult {
    public LoadResult status;
    public ArrayList<HistoryMessage> messages = new ArrayList<HistoryMessage>();
    public Paging paging = new Paging();
    public ArrayList<ImageInfo> goods = new ArrayList<ImageInfo>();

    public MessageHistoryResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
