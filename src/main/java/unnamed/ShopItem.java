/*
 * Plain Serializable holder for one good or post; its text fields start as "", while action starts
 * null.
 */
package unnamed;

import java.io.Serializable;

/**
 * One of the goods or posts that a user's page shows.
 */
public class ShopItem implements Serializable {
    public String title = "";
    public String imageUrl = "";
    public String price = "";
    public ActionItem action;
}
