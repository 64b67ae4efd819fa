package unnamed;

/** Handed to a list's adapter with its items; follows the list's scrolling. */
public interface ItemRenderer {
    /** The list's scroll state: 0 while it stands still. */
    int getScrollState();
}
