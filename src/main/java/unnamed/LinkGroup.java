/*
 * Serializable holder of LinkItem entries; the list starts empty rather than null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Links shown together.
 */
public class LinkGroup implements Serializable {
    public ArrayList<LinkItem> items = new ArrayList<LinkItem>();
}
