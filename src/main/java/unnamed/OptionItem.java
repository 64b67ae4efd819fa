/*
 * Plain row model for the option list: a display label plus an itemId, which OptionListAdapter
 * uses to pick the row's click listener.
 */
package unnamed;

import cn.zhui.client3515053.OptionListActivity;

public final class OptionItem {
	String label = "";
	int itemId = 0;

	public OptionItem(OptionListActivity optionListActivity, String label,	int itemId) {
		this.label = label;
		this.itemId = itemId;
	}
}
