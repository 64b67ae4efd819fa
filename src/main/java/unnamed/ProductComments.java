/*
 * JsonBinder fills the status, the comment list and the buyers' photo list in the constructor;
 * both lists start empty.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A product's comments, and the pictures its buyers posted.
 */
public class ProductComments {
    public LoadResult status;
    public ArrayList<CommentItem> comments = new ArrayList<CommentItem>();
    public ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();

    public ProductComments(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
