/*
 * When the search box becomes empty, clears the keyword, resets to page 1 with an empty shop list
 * and starts a load, so the list is reloaded with an empty keyword. Other text changes do nothing
 * until a search action is sent.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3515053.view.WeShopAroundView;

public final class SearchTextWatcher implements TextWatcher {
    private WeShopAroundView view;

    public SearchTextWatcher(WeShopAroundView view) {
	this.view = view;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
	    int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
	if (s.length() <= 0) {// 为0的时候应该重新加载
	    WeShopAroundView.setKeyword(this.view, "");

	    WeShopAroundView.setPageIndex(this.view, 1);// 重建搜索
	    WeShopAroundView.getShops(this.view).clear();

	    new Thread(WeShopAroundView.getLoadTask(this.view)).start();

	}
    }
}
