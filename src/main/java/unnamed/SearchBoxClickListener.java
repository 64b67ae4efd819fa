/*
 * On a tap on the search box, shows the cursor and removes the hint text and hint icon so the user
 * can type; the scroll listener restores them.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopAroundView;

public final class SearchBoxClickListener implements View.OnClickListener {
    private WeShopAroundView view;

    public SearchBoxClickListener(WeShopAroundView view) {
	this.view = view;
    }

    @Override
    public void onClick(View v) {
	//搜索框获取光标
	WeShopAroundView.getSearchInput(this.view).setCursorVisible(true);
	WeShopAroundView.getSearchInput(this.view).setHint(null);
	WeShopAroundView.getSearchHintIcon(this.view).setVisibility(View.GONE);
    }
}
