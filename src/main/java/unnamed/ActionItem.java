package unnamed;

import java.io.Serializable;

/**
 * One action the server offers: the page it opens is chosen by {@link #type}.
 */
public class ActionItem implements Serializable {
    public int type;
    public int zid;
    public int actionId;
    public String sourceId = "";
    public String actionParam = "";
    public String title = "";
    public String iconUrl = "";
    public String serverId = "";
    public boolean keepHistory = true;
    public int cacheSeconds;
    /** The server path of the page the action loads, and its navigation id. */
    public String url = "";
    public String navId = "";
    /** The action a list item opens when none is chosen. */
    public boolean isDefault;
}
