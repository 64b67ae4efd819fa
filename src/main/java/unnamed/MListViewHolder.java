/*
 * Caches a list row's child views; the adapter fills it once and stores it as the row's tag for
 * reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3515053.view.MListView;

public final class MListViewHolder { 
	ImageView icon;	
	TextView titleView;
	TextView subtitleView;
	TextView priceView;
	TextView tagView;
	ImageView badgeIcon;
	TextView extraView;

	MListViewHolder(MListView listView) {
	}
}
