/*
 * Plain record whose three strings start empty, so keys absent when bound stay "" rather than
 * null.
 */
package unnamed;

import java.io.Serializable;

/** A category of a list, or an entry of a feed: a picture and a title. */
public class ImageEntry implements Serializable {
    public String image = "";
    public String title = "";
    public String categoryId = "";
}
