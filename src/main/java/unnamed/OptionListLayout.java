/*
 * Root layout for the option list screen. It inflates option_list into itself, stores the found
 * ListView on the activity with a one-pixel divider, then calls setupList; listView is assigned
 * first, so it is already set when setupList runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3515053.OptionListActivity;
import cn.zhui.client3515053.R;

public final class OptionListLayout extends RelativeLayout {
	public OptionListLayout(OptionListActivity activity, Context context) {
		super(context);
		View view = inflate(context, R.layout.option_list, this);
		activity.listView = (ListView) view.findViewById(R.id.list);
		activity.listView.setDividerHeight(1);
		OptionListActivity.setupList(activity);
	}
}
