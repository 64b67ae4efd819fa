package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** An item of a list: its picture, its actions and its detail. */
public class GridItem implements Serializable {
    public String image = "";
    public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
    public Detail detail = new Detail();

    public static class Detail implements Serializable {
        public MapItem mapItem = new MapItem();
    }
}
