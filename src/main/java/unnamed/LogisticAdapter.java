package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopLogisticView;

import java.util.List;

/**
 * Lists LogisticNode entries in logistic_item rows. Each row caches its views in a
 * LogisticViewHolder stored as the view tag. The first row gets its own background and white text;
 * every other row uses the plain background and #444649 text. Date labels come prepared from
 * LogisticRefreshTask, and an empty label hides the date.
 */
public final class LogisticAdapter extends BaseAdapter {
	public LogisticAdapter(WeShopLogisticView view, BaseActivity activity, List items) {
		this.view = view;

		this.activity = activity;
		inflater = LayoutInflater.from(this.activity);
		this.items = items;
	}

	private WeShopLogisticView view;
	private BaseActivity activity;
	private LayoutInflater inflater;
	private List items;

	/**
	 * Only swaps the list; the caller must call notifyDataSetChanged, as LogisticRefreshTask does.
	 */
	public final void setItems(List items) {
		this.items = items;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	/**
	 * The id is the position, so ids are not stable when the list changes.
	 */
	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {

		LogisticViewHolder holder = null;
		// A recycled row with a holder tag skips inflation and the view lookups.
		if (convertView != null && convertView.getTag() != null) {
			holder = (LogisticViewHolder) convertView.getTag();
		} else {
			holder = new LogisticViewHolder(view);
			convertView = this.inflater.inflate(R.layout.logistic_item, null);

			holder.dateView = ((TextView) convertView
					.findViewById(R.id.FriendMsgAdapterDateTextView));
			holder.titleView = ((TextView) convertView
					.findViewById(R.id.FriendMsgAdapterTitleTextView));
			holder.contentView = ((TextView) convertView
					.findViewById(R.id.FriendMsgAdapterMsgTextView));
			holder.rowLayout = ((RelativeLayout) convertView
					.findViewById(R.id.FriendLogisticAdapterLayout));
			convertView.setTag(holder);
		}
		// Both branches set the background and both text colours, because a recycled row may have
		// been the first row before.
		if (position == 0) {
			holder.rowLayout.setBackgroundResource(R.drawable.logistic_item_first_bg);
			holder.titleView.setTextColor(view.getResources().getColor(
					android.R.color.white));
			holder.contentView.setTextColor(view.getResources().getColor(
					android.R.color.white));
		} else {
			holder.rowLayout.setBackgroundResource(R.drawable.logistic_item_bg);
			holder.titleView.setTextColor(Color.parseColor("#444649"));
			holder.contentView.setTextColor(Color.parseColor("#444649"));
		}
		// The list is raw, so every element must be a LogisticNode or this cast throws.
		LogisticNode log = (LogisticNode) this.items.get(position);
		// dateLabel must not be null here; LogisticRefreshTask sets it to a label or to "" for
		// each node whose time parses.
		if (log.dateLabel.equals("")) {
			holder.dateView.setVisibility(View.GONE);
		} else {
			holder.dateView.setVisibility(View.VISIBLE);
			holder.dateView.setText(log.dateLabel);
		}
		// The title is the text after the first space up to the last colon. For a time ending in "
		// 10:15:30" it shows "10:15". A time with no colon makes substring throw.
		holder.titleView.setText(log.time.substring(log.time
				.indexOf(" ") + 1, log.time.lastIndexOf(":")));
		holder.contentView.setText(log.content);

		return convertView;
	}
}
