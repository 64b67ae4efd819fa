/*
 * Serializable list item whose fields all start with an empty or default value instead of null.
 * Detail nests the item's map location.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** An item of a list: its picture, title and price, the actions it opens (the first by a tap) and its detail. */
public class GridItem implements Serializable {
    public int id;
    public String image = "";
    public String title = "";
    public Price price = new Price();
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    public Detail detail = new Detail();

    public static class Detail implements Serializable {
        public MapItem mapItem = new MapItem();
    }
}
