/*
 * On each click, records 232 as the view's current action and starts a LoadTask in the view's
 * activity for that action with parameter FilterType=4.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class FilterType4ClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	
	public FilterType4ClickListener(WeShopUserInfoView view){
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
			ActionItem info = new ActionItem();
			info.type = 232;
			WeShopUserInfoView.setCurrentAction(view, 232);
			info.actionParam = "FilterType=4";
			LoadTask task = new LoadTask(WeShopUserInfoView.getBaseActivity(view), info, 1, null, null, null);
			task.execute();
	}
}
