package unnamed;

import android.widget.AbsListView;

/** Follows a list's scrolling: keeps its scroll state and tells the page where it has scrolled to. */
public class ItemRenderer implements AbsListView.OnScrollListener {
    private final ScrollListener listener;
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
        listener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
