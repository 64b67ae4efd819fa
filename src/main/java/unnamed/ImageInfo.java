/*
 * Strings start empty and price starts as a new Price, so none is null before binding.
 */
package unnamed;

/**
 * Goods that a message shows: their picture, name and price.
 */
public class ImageInfo {
    public int id;
    public String imageUrl = "";
    public String name = "";
    public Price price = new Price();
}
