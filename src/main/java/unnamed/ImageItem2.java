/*
 * Plain record of a picture URL and a name, both starting as empty strings.
 */
package unnamed;

/**
 * A picture of a page's gallery, with its name.
 */
public class ImageItem2 {
    public String imageUrl = "";
    public String name = "";
}
