/*
 * Marks action 232 as the view's current action on each click, then runs a LoadTask for it with
 * the parameter FilterType=3 from the view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class FilterType3ClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	
	public FilterType3ClickListener(WeShopUserInfoView view){
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
			// A new ActionItem per click, so no request state carries over between clicks.
			ActionItem info = new ActionItem();
			info.type = 232;
			WeShopUserInfoView.setCurrentAction(view, 232);
			info.actionParam = "FilterType=3";
			LoadTask task = new LoadTask(WeShopUserInfoView.getBaseActivity(view), info, 1, null, null, null);
			task.execute();
	}
}
