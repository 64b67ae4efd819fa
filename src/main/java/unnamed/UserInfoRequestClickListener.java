/*
 * Each click marks action 241 as the view's current action and opens a new ActionItem of type 241
 * through ItemOpener with the view's activity and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class UserInfoRequestClickListener implements View.OnClickListener {
	private WeShopUserInfoView view;
	
	public UserInfoRequestClickListener(WeShopUserInfoView view){
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionItem item = new ActionItem();
		item.type = 241;
		WeShopUserInfoView.setCurrentAction(view, 241);
		ItemOpener.open(WeShopUserInfoView.getBaseActivity(view), item, null);
	}
}
