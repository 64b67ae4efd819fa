/*
 * Clicking records action 232 as the view's current action and launches a LoadTask for it with
 * parameter FilterType=8, run from the view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class FilterType8ClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	
	public FilterType8ClickListener(WeShopUserInfoView view){
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
			// Each click gets its own ActionItem, so values from a previous request cannot leak
			// in.
			ActionItem info = new ActionItem();
			info.type = 232;
			WeShopUserInfoView.setCurrentAction(view, 232);
			info.actionParam = "FilterType=8";
			LoadTask task = new LoadTask(WeShopUserInfoView.getBaseActivity(view), info, 1, null, null, null);
			task.execute();
	}
}
