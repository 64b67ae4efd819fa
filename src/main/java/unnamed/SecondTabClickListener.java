/*
 * Switches the detail page to tab 2 on click, sharing the page view's setTab logic with
 * FirstTabClickListener.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopDetailPageView;

public final class SecondTabClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView pageView;
	
	public SecondTabClickListener(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}

    @Override
    public void onClick(View v) {
        pageView.setTab(2);
    }
}
