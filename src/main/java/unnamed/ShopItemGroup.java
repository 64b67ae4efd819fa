/*
 * Serializable group of ShopItem entries with a moreAction; items starts empty and moreAction
 * starts null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The goods or posts of a user's page, and the action that shows all of them.
 */
public class ShopItemGroup implements Serializable {
    public ArrayList<ShopItem> items = new ArrayList<ShopItem>();
    public ActionItem moreAction;
}
