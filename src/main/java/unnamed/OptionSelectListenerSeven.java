/*
 * Option-row listener that asks for confirmation in an AlertDialog on the adapter's activity; only
 * OK goes on, through LogoutClickListener, while cancel just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3515053.R;

/**
 * 退出登录：确认后退出
 */
final class OptionSelectListenerSeven implements View.OnClickListener {
	final OptionListAdapter owner;

	OptionSelectListenerSeven(OptionListAdapter optionListAdapter) {
		this.owner = optionListAdapter;
	}

	@Override
	public final void onClick(View view) {
		new AlertDialog.Builder(owner.activity).setMessage(R.string.option_logout_confirm)
				.setPositiveButton(android.R.string.ok, new LogoutClickListener(this))
				.setNegativeButton(android.R.string.cancel, null).show();
	}
}
