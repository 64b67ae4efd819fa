/*
 * Caches the avatar, picture, content and time views of one history row. MessageHistoryAdapter
 * stores it as the row's tag so the row's views can be reused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3515053.view.WeShopMessageHistroyListView;

public final class HistoryViewHolder {
	ImageView avatar;
	ImageView picture;
	TextView contentText;
    TextView timeText;

	HistoryViewHolder(WeShopMessageHistroyListView weShopMessageHistroyListView) {}
}
