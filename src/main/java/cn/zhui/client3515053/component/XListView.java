/*
 * Adds a load-more footer at construction and guards paging with two flags. loadMore runs the
 * listener only when the last page is not reached and no load is under way, and stopLoadMore
 * clears the guard and sets the footer's end or more status. A pull to refresh is found in
 * dispatchTouchEvent from the distance between finger down and finger up while the first row is in
 * view.
 */
package cn.zhui.client3515053.component;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3515053.R;
import unnamed.ActionCallback;
import unnamed.DensityUtil;
import unnamed.LoadMoreClickListener;
import unnamed.LoadMoreFooter;
import unnamed.ReloadCallback;

/**
 * A list that loads its next page when its footer is tapped; the footer tells loading, more or end.
 * Pulled down from its top it asks its refresh listener; its header (which the page places) tells that.
 */
public class XListView extends ListView {
    public boolean isLastPage;
    private final LoadMoreFooter footer;
    private final TextView header;
    private Runnable loadMoreListener;
    private ActionCallback refreshListener;
    private boolean loading;
    private float downY;

    public XListView(Context context) {
        super(context);
        footer = new LoadMoreFooter(this, context);
        footer.setOnClickListener(new LoadMoreClickListener(this));
        // Added with no data and as not selectable, so the footer is never picked as a list item.
        addFooterView(footer, null, false);
        header = new TextView(context);
        header.setVisibility(View.GONE);
    }

    public void setLoadMoreListener(Runnable listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreListener(final ReloadCallback listener) {
        setLoadMoreListener(new Runnable() {
            public void run() {
                listener.onReload();
            }
        });
    }

    public void loadMore() {
        // Repeated taps during a load, or after the last page, do nothing, so the listener runs at
        // most once until stopLoadMore.
        if (isLastPage || loading) return;
        loading = true;
        footer.setStatus(1);
        loadMoreListener.run();
    }

    /** Shows the end, or the way to the next page. */
    public void stopLoadMore() {
        loading = false;
        // The caller must set isLastPage before this, because the status is chosen from it.
        footer.setStatus(isLastPage ? 2 : 3);
    }

    public LoadMoreFooter getFooter() {
        return footer;
    }

    public TextView getHeader() {
        return header;
    }

    public void setRefreshListener(ActionCallback listener) {
        refreshListener = listener;
    }

    /** The refresh is over; the header tells when the list was last updated. */
    public void completeRefresh(String lastUpdated) {
        header.setText(getContext().getString(R.string.list_updated, lastUpdated));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) downY = event.getY();
        // A refresh needs a listener, the first row in view and a downward drag longer than
        // DensityUtil.dipToPx(getContext(), 60); for example, down at y 100 and up at y 250 is a
        // drag of 150, compared against that figure.
        if (event.getAction() == MotionEvent.ACTION_UP && refreshListener != null && getFirstVisiblePosition() == 0
                && event.getY() - downY > DensityUtil.dipToPx(getContext(), 60)) {
            header.setText(R.string.list_refreshing);
            header.setVisibility(View.VISIBLE);
            refreshListener.onAction();
        }
        // The event always goes on to the list, so a pull also scrolls and taps still work.
        return super.dispatchTouchEvent(event);
    }
}
