/*
 * Holds one server-offered action as public fields that callers fill and read. String fields start
 * as empty strings, so checks such as iconUrl.equals("") work on an item nobody filled.
 */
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
    /**
     * ApiClient's plain calls pass an empty server id to ServerConfig.getBaseUrl. getAction,
     * getWebUrl and getMediaUrl pass this field instead.
     */
    public String serverId = "";
    public boolean keepHistory = true;
    /**
     * getAction hands this value to HttpClient, together with whether it is above zero.
     */
    public int cacheSeconds;
    /** The server path of the page the action loads, and its navigation id. */
    public String url = "";
    public String navId = "";
    /** How a page shows its controls: the reader keeps its toolbar in mode 1 (in others a touch swaps it for
     *  floating buttons); HTML mode shows its toolbar in mode 0 only. */
    public int displayMode;
    /** An evaluation that is posted as a comment, not as the finish of an order. */
    public boolean isComment;
    /** The arrow a menu row shows: 10 left, 11 right. */
    public int iconType;
    /** The action a list item opens when none is chosen. */
    public boolean isDefault;
    /** The tab or button chosen last; an action the user started already is no longer enabled. */
    public boolean selected;
    /**
     * Starts true, so a new item is enabled until something clears it.
     */
    public boolean enabled = true;
    /** The result code that a pay list closes with. */
    public int uiControl;
    /** The pay types that a pay list offers. */
    public java.util.ArrayList<ActionItem> payTypeList = new java.util.ArrayList<ActionItem>();
    /** The module that a module page shows. */
    public String moduleKey = "";
}
