/*
 * Backs a comment list with a list it keeps by reference rather than copying, so changes to that
 * list appear after a data-change notice. Each row is inflated once from reply_item, its views are
 * cached in a holder set as the row's tag, and the row is rebound on every getView call.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.component.LayoutImageView;
import cn.zhui.client3515053.view.WeShopCommentListView;

import java.util.List;

/**
 * The rows of the comment list: author, badge, time, text and pictures. A tap on a row replies to it.
 */
public final class CommentListAdapter extends BaseAdapter {
    private final WeShopCommentListView view;
    private final List<CommentItem> comments;

    public CommentListAdapter(WeShopCommentListView view, List<CommentItem> comments) {
        this.view = view;
        this.comments = comments;
    }

    public int getCount() {
        return comments.size();
    }

    public Object getItem(int position) {
        return comments.get(position);
    }

    public long getItemId(int position) {
        // The id is only the position, so ids are not stable when the list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        BaseActivity activity = WeShopCommentListView.getHostContext(view);
        CommentHolder holder;
        // A new row looks up its views once and stores them in a holder tag. A recycled row reuses
        // that holder, which works only because every row comes from the same layout.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.reply_item, null);
            holder = new CommentHolder(view);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.vipIcon = (ImageView) convertView.findViewById(R.id.badge);
            holder.timeText = (TextView) convertView.findViewById(R.id.time);
            holder.contentText = (TextView) convertView.findViewById(R.id.content);
            holder.photoView = (LayoutImageView) convertView.findViewById(R.id.images);
            // The delete button is hidden on every row here, whatever the comment's deletable flag
            // says.
            convertView.findViewById(R.id.delete).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }
        CommentItem item = comments.get(position);
        // Converts 40 dp to pixels, rounded; at a density of 3 this is 120. The same size is
        // passed to both the URL and the loader.
        int size = DensityUtil.dipToPx(activity, 40);
        activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.avatarUrl, size, size), holder.avatar, size, size, null, 0);
        holder.nameText.setText(item.userName);
        // Badge 0 hides the icon; 1 shows badge_one, and any other value shows badge_other. The
        // image is set even when the icon is hidden.
        holder.vipIcon.setVisibility(item.badgeType == 0 ? View.GONE : View.VISIBLE);
        holder.vipIcon.setImageResource(item.badgeType == 1 ? R.drawable.badge_one : R.drawable.badge_other);
        holder.timeText.setText(item.time);
        holder.contentText.setText(item.content);
        // Visibility and images are both set every time, because a recycled row may still carry
        // the previous comment's pictures.
        holder.photoView.setVisibility(item.images.isEmpty() ? View.GONE : View.VISIBLE);
        holder.photoView.setImageResource(activity, item.images);
        return convertView;
    }
}
