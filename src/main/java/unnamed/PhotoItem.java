/*
 * Plain fields; thumbUrl starts empty and uid at 0.
 */
package unnamed;

/** A picture a user posted of a product, and who posted it. */
public class PhotoItem {
    public String thumbUrl = "";
    public long uid;
}
