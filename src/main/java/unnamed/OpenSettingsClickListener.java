/*
 * Click handler in the options list adapter. It starts LocalSettingsActivity from the adapter's
 * activity, with no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3515053.LocalSettingsActivity;

/**
 * 打开本地程序设置
 */
final class OpenSettingsClickListener implements View.OnClickListener {
	private OptionListAdapter owner;
	
	OpenSettingsClickListener(OptionListAdapter optionListAdapter) {
		this.owner = optionListAdapter;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(owner.activity, LocalSettingsActivity.class);
		owner.activity.startActivity(intent);
	}

}
