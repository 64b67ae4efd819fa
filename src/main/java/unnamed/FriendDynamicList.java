/*
 * Serializable page of friends' dynamics. JsonBinder fills the status, paging and entries from the
 * JSON, and paging and the list start non-null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/** A page of the friends' dynamics. */
public class FriendDynamicList implements Serializable {
    public LoadResult status;
    public PageInfo paging = new PageInfo();
    public ArrayList<UserInfo> items = new ArrayList<UserInfo>();

    public FriendDynamicList(JSONObject json) {
        JsonBinder.bind(this, json);
    }
}
