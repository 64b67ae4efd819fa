/*
 * A serializable comment record. images holds picture strings and starts empty, so callers can
 * test isEmpty without a null check.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A comment: its author, when it was written, its text and pictures, and whether the viewer may
 * delete it.
 */
public class CommentItem implements Serializable {
    public long commentId;
    public long authorUid;
    public String userName = "";
    public String avatarUrl = "";
    public String time = "";
    public String content = "";
    public int badgeType;
    public boolean deletable;
    public ArrayList<String> images = new ArrayList<String>();
}
