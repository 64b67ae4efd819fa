/*
 * A plain record used for posts, reposts and comments alike. retweeted nests another item, and
 * user, image and retweeted have no defaults, so each may be null.
 */
package unnamed;

import java.util.ArrayList;

/** A post, repost or comment: its author, text, picture, the post it reposts, counts and source. */
public class DetailItem {
    /** "" for an entry; a load-more row has its label. */
    public String label = "";
    public UserInfo user;
    public ArrayList<TextSegment> segments = new ArrayList<TextSegment>();
    public Image image;
    public DetailItem retweeted;
    public int repostCount;
    public int commentCount;
    public String source = "";

    public static class Image {
        public String url = "";
    }
}
