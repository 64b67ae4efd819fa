/*
 * Caches the avatar, name, unread count, content and time views of one conversation row.
 * LastListAdapter stores it as the row's tag so the row's views can be reused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3515053.view.WeShopMessageLastListView;

public final class LastListViewHolder {
	ImageView avatar;
	TextView countText;
	TextView summaryText;
	TextView timeText;
	TextView titleText;

	LastListViewHolder(WeShopMessageLastListView weShopMessageLastListView) {
	}
}
