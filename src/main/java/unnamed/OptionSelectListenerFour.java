/*
 * Click listener bound to an options adapter, kept in owner; onClick has an empty body, so a click
 * reaches it and stops there.
 */
package unnamed;

import android.view.View;

/**
 * The listener of an option id that the options list does not offer as a row: nothing names
 * what it opens.
 */
final class OptionSelectListenerFour implements View.OnClickListener {
	final OptionListAdapter owner;

	OptionSelectListenerFour(OptionListAdapter optionListAdapter) {
		this.owner = optionListAdapter;
	}

	@Override
	public final void onClick(View view) {
	}
}
