package unnamed;

import java.io.Serializable;

/**
 * A shop.
 */
public class ShopInfo implements Serializable {
    public String name = "";
    public String imageUrl = "";
    public String details = "";
}
