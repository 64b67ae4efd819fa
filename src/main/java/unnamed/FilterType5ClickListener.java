/*
 * Each click sets action 232 as current on the view and executes a LoadTask for it, passing
 * FilterType=5 and the view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class FilterType5ClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	
	public FilterType5ClickListener(WeShopUserInfoView view){
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
			// Built fresh on every click, so earlier requests leave nothing behind in it.
			ActionItem info = new ActionItem();
			info.type = 232;
			WeShopUserInfoView.setCurrentAction(view, 232);
			info.actionParam = "FilterType=5";
			LoadTask task = new LoadTask(WeShopUserInfoView.getBaseActivity(view), info, 1, null, null, null);
			task.execute();
	}
}
