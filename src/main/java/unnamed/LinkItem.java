/*
 * Serializable model. action has no default, so it stays null unless the JSON carries one, and
 * ItemOpener.open ignores a null action.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A product as a list shows it: its pictures, title and price, and the action it opens.
 */
public class LinkItem implements Serializable {
    public ArrayList<String> imageUrls = new ArrayList<String>();
    public String title = "";
    public Price price = new Price();
    public ActionItem action;
}
