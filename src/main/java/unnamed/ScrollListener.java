package unnamed;

/** Told where a list stands each time it scrolls. */
public interface ScrollListener {
    void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
