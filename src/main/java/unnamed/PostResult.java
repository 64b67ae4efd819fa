/*
 * The constructor binds the status and the comment from JSON; comment has no default and stays
 * null until bound.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The answer to a comment posted: the comment as the server stored it.
 */
public class PostResult {
    public LoadResult status;
    public CommentItem comment;

    public PostResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
