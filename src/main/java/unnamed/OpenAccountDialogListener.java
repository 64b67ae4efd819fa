/*
 * Dialog button handler that opens ManageAccountActivity from the options activity, reached
 * through the owner chain, with the isExtends extra set to true.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3515053.ManageAccountActivity;

/**
 * 打开账户管理页面
 */
final class OpenAccountDialogListener implements DialogInterface.OnClickListener {
	private OptionSelectListenerFive owner;
	
	OpenAccountDialogListener(OptionSelectListenerFive optionSelectListenerFive) {
		this.owner = optionSelectListenerFive;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(owner.owner.activity, ManageAccountActivity.class);
		intent.putExtra("isExtends", true);
		owner.owner.activity.startActivity(intent);
	}

}
