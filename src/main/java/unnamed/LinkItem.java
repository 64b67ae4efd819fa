package unnamed;

import java.io.Serializable;

/**
 * A link: its title and the action it opens.
 */
public class LinkItem implements Serializable {
    public String title = "";
    public ActionItem action;
}
