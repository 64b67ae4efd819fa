/*
 * Handles the keyboard's search, next, go and done actions in the search box. When the input
 * method is active, it hides the soft keyboard and the cursor, and restores the hint and icon if
 * the box is empty. It then stores the text as the keyword. A non-empty keyword restarts the
 * search from page 1 with an empty shop list, on a new load thread.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopAroundView;

public final class SearchEditorActionListener implements
	TextView.OnEditorActionListener {
    private WeShopAroundView view;

    public SearchEditorActionListener(WeShopAroundView view) {
	this.view = view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	if (actionId == EditorInfo.IME_ACTION_SEARCH
		|| actionId == EditorInfo.IME_ACTION_NEXT
		|| actionId == EditorInfo.IME_ACTION_GO
		|| actionId == EditorInfo.IME_ACTION_DONE) {
	    if (this.view.inputMethodManager.isActive()) {// 如果开启
		this.view.inputMethodManager.hideSoftInputFromWindow(v
			.getApplicationWindowToken(), 0);
		if (WeShopAroundView.getSearchInput(this.view).getText().toString()
			.equals("")) {
		    WeShopAroundView.getSearchInput(this.view).setHint(R.string.around_search_hint);
		    WeShopAroundView.getSearchHintIcon(this.view).setVisibility(View.VISIBLE);
		}

		WeShopAroundView.getSearchInput(this.view).setCursorVisible(false);
	    }

	    // 有输入时才进行搜索
	    WeShopAroundView.setKeyword(this.view, WeShopAroundView
		    .getSearchInput(this.view).getText().toString());
	    if (!WeShopAroundView.getKeyword(this.view).equals("")) {
		// 搜索操作
		WeShopAroundView.setPageIndex(this.view, 1);// 重建搜索
		WeShopAroundView.getShops(this.view).clear();

		new Thread(WeShopAroundView.getLoadTask(this.view)).start();
	    }

	    // True consumes these four actions; any other action id returns false and gets the default
	    // handling.
	    return true;
	}
	return false;
    }
}
