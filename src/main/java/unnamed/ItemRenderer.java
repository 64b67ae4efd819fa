/*
 * Records the latest scroll state for getScrollState and forwards only position changes to a
 * ScrollListener, so callers can poll the state and react to scrolls separately.
 */
package unnamed;

import android.widget.AbsListView;

/** A list's scroll listener: keeps the scroll state and hands each scroll on. */
public final class ItemRenderer implements AbsListView.OnScrollListener {
    private final ScrollListener listener;
    /**
     * Starts at 0, the value of SCROLL_STATE_IDLE, until the first state change.
     */
    private int scrollState;

    public ItemRenderer(ScrollListener listener) {
        this.listener = listener;
    }

    public int getScrollState() {
        return scrollState;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A null listener is allowed; scrolls are then ignored.
        if (listener != null) listener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
