/*
 * Bound from the server's JSON. cities starts empty, and hasChildren is the server's flag, read
 * along with the list.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/** The areas below one area of the server's tree (provinces, cities or districts). */
public class CityListResult implements Serializable {
    public LoadResult status;
    public boolean hasChildren;
    public ArrayList<AreaItem> cities = new ArrayList<AreaItem>();

    public CityListResult(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
