/*
 * Each click starts a new plain Thread running UpdateCheckTask, keeping the UI thread free;
 * repeated clicks start checks that run side by side.
 */
package unnamed;

import android.view.View;

/**
 * 检查更新：在后台询问服务器
 */
final class OptionSelectListenerThree implements View.OnClickListener {
	final OptionListAdapter owner;

	OptionSelectListenerThree(OptionListAdapter optionListAdapter) {
		this.owner = optionListAdapter;
	}

	@Override
	public final void onClick(View view) {
		new Thread(new UpdateCheckTask(this)).start();
	}
}
