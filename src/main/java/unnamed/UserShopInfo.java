/*
 * Wraps one ShopInfo, which is null when no shop is set.
 */
package unnamed;

import java.io.Serializable;

/**
 * The shop that a user's page shows, if the user has one.
 */
public class UserShopInfo implements Serializable {
    public ShopInfo shop;
}
