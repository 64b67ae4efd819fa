/*
 * Opens OptionListActivity for a result from the user info view, passing isExtends and
 * isFromUserInfo as true and HideAccount from the view's flag. For example, a flag of "1" sends
 * HideAccount true and "0" sends false.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3515053.OptionListActivity;
import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class UserSettingsClickListener implements View.OnClickListener{
	private WeShopUserInfoView view;
	
	public UserSettingsClickListener(WeShopUserInfoView view){
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(WeShopUserInfoView.getBaseActivity(view), OptionListActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("isFromUserInfo", true);
		// A flag other than "1" or "0" leaves the HideAccount extra unset; a null flag throws
		// here.
		if (WeShopUserInfoView.getHideAccountFlag(view).equals("1")) {
			intent.putExtra("HideAccount", true);
		} else if (WeShopUserInfoView.getHideAccountFlag(view).equals("0")) {
			intent.putExtra("HideAccount", false);
		}
		// The result comes back to this activity's onActivityResult under request code 60234.
		WeShopUserInfoView.getBaseActivity(view).startActivityForResult(intent, 60234);
	}

}
