/*
 * Extends ActionItem. Its fields start empty, so a row missing keys still has non-null strings and
 * an empty option list.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A row of a server-defined form: an action with the key its value is sent under. Its kind is
 * text, check, spinner, comment, image, photo or file; any other kind is a plain label.
 */
public class ImageItem extends ActionItem {
    public String key = "";
    public String kind = "";
    public String value = "";
    /** A spinner with a catalog takes its choices from the catalog, by the value of the spinner above it. */
    public String catalogId = "";
    /**
     * Starts empty, so a row with no options has an empty list, not null.
     */
    public ArrayList<ListOption> options = new ArrayList<ListOption>();
}
