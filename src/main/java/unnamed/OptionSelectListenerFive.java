/*
 * Option-row listener that asks for confirmation in an AlertDialog on the adapter's activity; only
 * OK goes on, through OpenAccountDialogListener, while cancel just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3515053.R;

/**
 * 账户管理：确认后打开
 */
final class OptionSelectListenerFive implements View.OnClickListener {
	final OptionListAdapter owner;

	OptionSelectListenerFive(OptionListAdapter optionListAdapter) {
		this.owner = optionListAdapter;
	}

	@Override
	public final void onClick(View view) {
		new AlertDialog.Builder(owner.activity).setMessage(R.string.option_account_confirm)
				.setPositiveButton(android.R.string.ok, new OpenAccountDialogListener(this))
				.setNegativeButton(android.R.string.cancel, null).show();
	}
}
