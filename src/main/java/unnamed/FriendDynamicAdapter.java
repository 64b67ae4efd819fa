/*
 * Adapter for the friends' dynamics list. Each row loads a round avatar and fills the name, date,
 * counts and content. getItemViewType sorts entries into two view types by whether they have
 * pictures, and getView uses that type to pick the holder and which area shows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.component.LayoutImageView;
import cn.zhui.client3515053.component.RoundImageView;
import cn.zhui.client3515053.view.WeShopFriendDynamicView;

/** The friends' dynamics' rows: an entry with pictures shows them in a grid, one without its attachment. */
public final class FriendDynamicAdapter extends BaseAdapter {
    public ArrayList items;
    private final BaseActivity activity;
    private final WeShopFriendDynamicView dynamicView;

    public FriendDynamicAdapter(WeShopFriendDynamicView dynamicView, BaseActivity activity, ArrayList items) {
        this.dynamicView = dynamicView;
        this.activity = activity;
        this.items = items;
    }

    public int getCount() { return items.size(); }
    public Object getItem(int position) { return items.get(position); }
    public long getItemId(int position) { return position; }
    public int getViewTypeCount() { return 2; }
    /**
     * Type 0 means the entry has pictures and type 1 means it has none. This matches
     * getViewTypeCount's 2, so a recycled row is only reused for an entry of the same kind.
     */
    public int getItemViewType(int position) { return ((UserInfo) items.get(position)).images.isEmpty() ? 1 : 0; }

    public View getView(int position, View view, ViewGroup parent) {
        UserInfo entry = (UserInfo) items.get(position);
        // Recycled rows are reused as they are, and every shown view is set or hidden again below.
        if (view == null) view = LayoutInflater.from(activity).inflate(R.layout.friend_dynamic_item, parent, false);
        // The 40dp size is converted to pixels for the screen density. The same value serves as
        // the requested image size and as the loaded size.
        int size = DensityUtil.dipToPx(activity, 40);
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, entry.avatarUrl, size, size),
                (RoundImageView) view.findViewById(R.id.dynamic_avatar), activity.defaultAvatar, size, size, null, 0);
        ((ImageView) view.findViewById(R.id.dynamic_icon)).setImageResource(entry.type == 4 ? R.drawable.menu_news : R.drawable.menu_photo);
        ((TextView) view.findViewById(R.id.dynamic_name)).setText(entry.name);
        ((TextView) view.findViewById(R.id.dynamic_date)).setText(entry.time);
        ((TextView) view.findViewById(R.id.dynamic_like)).setText(activity.getString(R.string.dynamic_counts, entry.likeCount, entry.commentCount));
        // The comment area shows only when the entry has text; empty content hides it.
        view.findViewById(R.id.dynamic_comment_layout).setVisibility(entry.content.length() > 0 ? View.VISIBLE : View.GONE);
        LayoutImageView grid = view.findViewById(R.id.dynamic_images);
        TextView text = view.findViewById(R.id.dynamic_content), extra = view.findViewById(R.id.dynamic_extra);
        // An attachment counts only when both the attachment and its content are non-null.
        boolean attached = entry.attachment != null && entry.attachment.content != null;
        if (getItemViewType(position) == 0) {
            FriendDynamicViewHolder holder = new FriendDynamicViewHolder(dynamicView);
            holder.contentView = text;
            holder.imageGrid = grid;
            holder.imageGrid.setImageResource(activity, entry.images);
            view.setTag(holder);
        } else {
            FriendDynamicSimpleHolder holder = new FriendDynamicSimpleHolder(dynamicView);
            holder.contentView = text;
            holder.extraView = extra;
            if (attached) holder.extraView.setText(entry.attachment.content);
            view.setTag(holder);
        }
        text.setText(entry.content);
        // The grid shows only when there are pictures, and the extra text only for an attachment
        // without pictures. For example, 3 pictures plus an attachment show the grid and hide the
        // attachment.
        grid.setVisibility(entry.images.isEmpty() ? View.GONE : View.VISIBLE);
        extra.setVisibility(attached && entry.images.isEmpty() ? View.VISIBLE : View.GONE);
        return view;
    }
}
