/*
 * Dialog button handler that opens RegActivity with the isExtends extra set to true, then finishes
 * the current activity so it leaves the back stack.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3515053.RegActivity;

final class RegisterOnClickListener implements DialogInterface.OnClickListener {
	private UserInfoLogoutClickListener owner;

	RegisterOnClickListener(UserInfoLogoutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(owner.parent.activity, RegActivity.class);
		intent.putExtra("isExtends", true);
		owner.parent.activity.startActivity(intent);
		owner.parent.activity.finish();
	}
}
