/*
 * Adapts the chat history list that HistoryUpdateTask fills, oldest message at the top. Messages
 * with a nonzero id become bubbles from one of two layouts, chosen by isSelf. Each bubble has an
 * avatar, content, a time and an optional goods picture that opens the zoom panel. An item with id
 * 0 becomes the load-more row at the top. Two view types keep own and others' bubbles from being
 * recycled into each other's layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopMessageHistroyListView;

import java.util.ArrayList;

public final class MessageHistoryAdapter extends BaseAdapter {
    /**
     * Both type values must stay below getViewTypeCount, which returns 2.
     */
    private int selfType = 0;
    private int otherType = 1;
	BaseActivity activity;
	ArrayList items;
	private LayoutInflater inflater;
	final WeShopMessageHistroyListView owner;
	private int avatarSize;

	public MessageHistoryAdapter(WeShopMessageHistroyListView owner, BaseActivity activity, ArrayList items) {
		this.owner = owner;
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(activity);
		// The avatar edge comes from 48 dip through DensityUtil.dipToPx and is used as both the
		// requested image size and the load size.
		this.avatarSize = DensityUtil.dipToPx(activity, 48.0F);
	}

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

	public final int getItemViewType(int position) {
		if (((HistoryMessage) items.get(position)).isSelf) {
			return selfType;
		}
		return otherType;
	}

	public final int getViewTypeCount() {
		return 2;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
        HistoryMessage message = (HistoryMessage) items.get(position);
		if (message.id != 0) {
			HistoryViewHolder holder;
			// A tagged convertView can be reused directly because getItemViewType makes the list
			// pass only views of the same mine or other layout.
			if (convertView != null && convertView.getTag() != null) {
				view = convertView;
				holder = (HistoryViewHolder) convertView.getTag();
			} else {
				holder = new HistoryViewHolder(owner);
				if (message.isSelf) {
					view = View.inflate(this.activity, R.layout.message_mine_item, null);
				} else {
                    view = View.inflate(this.activity, R.layout.message_other_item, null);
				}
				holder.timeText = (TextView) view.findViewById(R.id.msg_time);
				holder.avatar = (ImageView) view.findViewById(R.id.msg_avatar);
                holder.contentText = (TextView) view.findViewById(R.id.msg_content);
                holder.picture = (ImageView) view.findViewById(R.id.msg_picture);
				view.setTag(holder);
			}
			activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, message.avatarUrl, avatarSize, avatarSize), holder.avatar, activity.defaultAvatar, avatarSize, avatarSize, null, 0);
			holder.avatar.setOnClickListener(new AvatarClickListener(this, message));
			// Content wraps at half the screen width, and null or empty content hides the text
			// view.
			if (message.content != null && !message.content.equals("")) {
				holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText.setMaxWidth(this.activity.screenWidth * 1 / 2);
				holder.contentText.setText(message.content);
			} else {
				holder.contentText.setVisibility(View.GONE);
			}
			// HistoryUpdateTask blanks the times of messages within 20 minutes of the last shown
			// one, so those rows hide their time.
			if (message.time.equals("")) {
				holder.timeText.setVisibility(View.GONE);
			} else {
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeText.setText(message.time);
			}
			// A goodsId of 0 means the message has no picture. Otherwise a tap on the picture
			// opens the zoom panel through ImageZoomClickListener.
			if (message.goodsId == 0) {
				holder.picture.setVisibility(View.GONE);
			} else {
                holder.picture.setVisibility(View.VISIBLE);
                holder.picture.setOnClickListener(new ImageZoomClickListener(this, message));
			}
		} else {
			view = convertView;
            // Placeholder item: "load more" row at the top of the list. While a page loads, a
            // recycled load-more row (no tag) is kept as it is; any other row is made anew.
            if (!WeShopMessageHistroyListView.isLoading(owner) || view == null || view.getTag() != null) {
				// The load-more row gets no tag. That is how the holder check above tells it apart
				// from a message row.
				view = inflater.inflate(R.layout.load_more_item, null);
				view.findViewById(R.id.more_text).setVisibility(View.VISIBLE);
				view.findViewById(R.id.more_icon).setVisibility(View.GONE);
				view.findViewById(R.id.more_arrow).setVisibility(View.GONE);
				view.findViewById(R.id.more_summary).setVisibility(View.GONE);
				view.findViewById(R.id.more_time).setVisibility(View.GONE);
				view.findViewById(R.id.more_title).setVisibility(View.GONE);
				view.findViewById(R.id.more_name).setVisibility(View.GONE);
				// Taps on this row go to HistoryLoadMoreListener.
				view.setOnClickListener(new HistoryLoadMoreListener(this));
			}
		}
		return view;
	}
}
