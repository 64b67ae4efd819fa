package cn.zhui.client3515053.component;

import android.content.Context;
import android.widget.ListView;

import unnamed.LoadMoreClickListener;
import unnamed.LoadMoreFooter;

/**
 * A list that loads its next page when its footer is tapped; the footer tells loading, more or end.
 */
public class XListView extends ListView {
    public boolean isLastPage;
    private final LoadMoreFooter footer;
    private Runnable loadMoreListener;
    private boolean loading;

    public XListView(Context context) {
        super(context);
        footer = new LoadMoreFooter(this, context);
        footer.setOnClickListener(new LoadMoreClickListener(this));
        addFooterView(footer, null, false);
    }

    public void setLoadMoreListener(Runnable listener) {
        loadMoreListener = listener;
    }

    public void loadMore() {
        if (isLastPage || loading) return;
        loading = true;
        footer.setStatus(1);
        loadMoreListener.run();
    }

    /** Shows the end, or the way to the next page. */
    public void stopLoadMore() {
        loading = false;
        footer.setStatus(isLastPage ? 2 : 3);
    }
}
