/*
 * The full list with item style 1, whose scroll, pull and footer listeners are replaced by grid
 * versions right after the superclass builds it.
 */
package cn.zhui.client3515053.view;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.component.XListView;
import unnamed.CListGridFooterListener;
import unnamed.CListGridRefreshListener;
import unnamed.CListGridScrollListener;

/**
 * The list's items as pictures with their text. Pulled down, the list tells when it was last
 * updated; the next page comes by scrolling to the end (with the loading dialog) or by the footer.
 */
public class CListGridImgTxtView extends CListFullView {
    public CListGridImgTxtView(BaseActivity activity) {
        super(activity, 1);
        // These calls replace the listeners set in CListFullView's constructor; its first fetch
        // has already started by then.
        listView.setOnScrollListener(new CListGridScrollListener(this));
        listView.setRefreshListener(new CListGridRefreshListener(this));
        listView.setLoadMoreListener(new CListGridFooterListener(this));
    }

    public static XListView getRefreshList(CListGridImgTxtView view) { return view.listView; }
    public static String getLastUpdated(CListGridImgTxtView view) { return view.lastUpdated; }
}
