/*
 * Serializable plain holder; coordinates are kept as text like the other fields, and every field
 * starts as an empty string.
 */
package unnamed;

import java.io.Serializable;

/** Where an item of a list stands on the map (degrees; "" when it has no place), and its card. */
public class MapItem implements Serializable {
    public String latitude = "";
    public String longitude = "";
    public String title = "";
    public String imageKey = "";
    public String name = "";
    public String address = "";
    public String distance = "";
    public String phone = "";
}
