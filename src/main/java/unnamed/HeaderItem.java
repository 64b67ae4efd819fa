/*
 * A DetailItem that carries only the label text it is built with.
 */
package unnamed;

/** The load-more row at the end of a post's list. */
public class HeaderItem extends DetailItem {
    public HeaderItem(String label) {
        this.label = label;
    }
}
