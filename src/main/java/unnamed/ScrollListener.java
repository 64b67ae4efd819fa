/*
 * The parameters follow the order of AbsListView.OnScrollListener's onScroll, without the list
 * view.
 */
package unnamed;

/** Told which rows of a list are in view. */
public interface ScrollListener {
    void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
