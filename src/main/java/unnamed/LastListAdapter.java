/*
 * Adapts the conversation list. Each LastMessage with a nonzero id becomes a row with avatar,
 * name, unread badge, latest content and a reformatted time, and a tap on the row goes to
 * LastMessageClickListener. Rows are inflated once and reused through a LastListViewHolder kept as
 * the view's tag. The adapter keeps its own inflater and a reference to the same item list the
 * owner fills. It uses the owner view's server and display date formats.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopMessageLastListView;

import java.text.ParseException;
import java.util.List;

public final class LastListAdapter extends BaseListAdapter {
	BaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * This is the list object the owner appends to, so notifyDataSetChanged after those appends is
	 * enough to show new rows.
	 */
	private List items;
	private WeShopMessageLastListView owner;

	public LastListAdapter(WeShopMessageLastListView owner, BaseActivity activity, ItemRenderer renderer, List items) {
        super(activity, renderer, items);
		this.owner = owner;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public final View getItemView(int position, View convertView, ViewGroup parent) {
		View view;
		LastMessage lastMessage = (LastMessage) items.get(position);
		// Items with id 0 are not bound to a row. Whatever convertView was passed, null included,
		// is returned.
		if (((LastMessage) items.get(position)).id != 0) {
			LastListViewHolder holder;
			// A recycled view without a holder tag is not reused, and a fresh row is inflated
			// instead.
			if (convertView != null && convertView.getTag() != null) {
				view = convertView;
				holder = (LastListViewHolder) convertView.getTag();
			} else {
				view = this.inflater.inflate(R.layout.message_last_item, null);
				holder = new LastListViewHolder(this.owner);
				holder.avatar = (ImageView) view.findViewById(R.id.avatar);
				holder.titleText = (TextView) view.findViewById(R.id.last_name);
				holder.countText = (TextView) view.findViewById(R.id.last_count);
				holder.summaryText = (TextView) view.findViewById(R.id.last_content);
				holder.timeText = (TextView) view.findViewById(R.id.last_time);
				view.setTag(holder);
			}
			holder.titleText.setText(lastMessage.name);
			if (lastMessage.unreadCount == 0) {
				// INVISIBLE hides the badge but keeps its space, so the layout does not shift.
				holder.countText.setVisibility(View.INVISIBLE);
			} else {
                holder.countText.setVisibility(View.VISIBLE);
                // Example: 150 unread shows "99+", and 7 shows "7".
                if (lastMessage.unreadCount > 99) {
                    holder.countText.setText("99+");
                } else {
                    holder.countText.setText("" + lastMessage.unreadCount);
                }
            }
			holder.summaryText.setText(lastMessage.content);
			try {
				// The server time is reformatted for display; a null, empty or unparsable time leaves
				// timeText empty.
				holder.timeText.setText("");
				if (!(lastMessage.time == null || lastMessage.time.equals(""))) {
					holder.timeText.setText(WeShopMessageLastListView.getDisplayDateFormat(this.owner).format(WeShopMessageLastListView.getServerDateFormat(this.owner).parse(lastMessage.time)));
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The avatar is requested with width and height 0 and no default image.
			this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, lastMessage.avatarUrl, 0, 0), holder.avatar, 0, 0, null, 0);
			// A new listener is set on each bind so that it refers to the message now at this
			// position.
			view.setOnClickListener(new LastMessageClickListener(this, lastMessage));
		} else {
			view = convertView;
		}
		return view;
	}
}
