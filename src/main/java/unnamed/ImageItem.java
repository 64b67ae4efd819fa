package unnamed;

/**
 * A row of a server-defined form: an action with the key its value is sent under.
 */
public class ImageItem extends ActionItem {
    public String key = "";
}
