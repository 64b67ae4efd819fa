/*
 * JsonBinder binds the status, a PageInfo and the page's CommentItem list in the constructor.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One page of comments, and which page it is of how many.
 */
public class PageResult {
    public LoadResult status;
    public PageInfo page = new PageInfo();
    public ArrayList<CommentItem> items = new ArrayList<CommentItem>();

    public PageResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
