/*
 * List adapter over a list of DetailItem rows, used for both the comment list and the repost list
 * of WeiboDetailPageView. An entry with an empty label becomes an avatar, name and content row,
 * and its views are kept in a CommentViewHolder tag so the row can be reused. A HeaderItem with a
 * label becomes a one-line load-more row, which is inflated fresh each time. The list passed in is
 * kept by reference, so a row a caller appends later, such as the load-more HeaderItem, shows up
 * as the last row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeiboDetailPageView;

import java.util.ArrayList;

public final class CommentAdapter
extends BaseAdapter {
    BaseActivity activity;
    /**
     * This is the caller's list object, not a copy. The tab runnables and the binder append to it
     * through this field.
     */
    ArrayList items;
    private LayoutInflater inflater;
    final WeiboDetailPageView detailView;

    public CommentAdapter(WeiboDetailPageView weiboDetailPageView, BaseActivity baseActivity, ArrayList arrayList) {
        this.detailView = weiboDetailPageView;
        this.activity = baseActivity;
        this.inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = arrayList;
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        // Every row reports id 0, so row ids carry no meaning here.
        return 0;
    }

    public final View getView(int position, View view, ViewGroup viewGroup) {
        DetailItem detailItem = (DetailItem)this.items.get(position);
        if (detailItem != null) {
            // An empty label marks a normal entry. The label must be non-null, because equals is
            // called on it.
            if (detailItem.label.equals("")) {
                CommentViewHolder commentViewHolder;
                // A recycled view is reused only when it carries a CommentViewHolder tag.
                // Load-more rows set no tag, so they are never reused as entries.
                if (view == null || view.getTag() == null || !(view.getTag() instanceof CommentViewHolder)) {
                    commentViewHolder = new CommentViewHolder(this);
                    view = this.inflater.inflate(R.layout.detail_comment_item, null);
                    commentViewHolder.avatar = (ImageView)view.findViewById(R.id.avatar);
                    commentViewHolder.name = (TextView)view.findViewById(R.id.name);
                    commentViewHolder.content = (TextView)view.findViewById(R.id.time);
                    // Entry rows and load-more rows inflate the same layout. View R.id.load_more_label is
                    // hidden here and is the only view shown in the load-more row.
                    view.findViewById(R.id.load_more_label).setVisibility(View.GONE);
                    view.setTag(commentViewHolder);
                } else {
                    commentViewHolder = (CommentViewHolder)view.getTag();
                }
                // Each of the three views is shown or hidden on every bind, because a reused view
                // may still show the previous entry's avatar, name or text.
                if (!detailItem.user.smallAvatarUrl.equals("")) {
                    commentViewHolder.avatar.setVisibility(View.VISIBLE);
                    // 32dp is converted to pixels by DensityUtil.dipToPx. That one value serves as
                    // both the size in the image URL and the load size.
                    int avatarSize = DensityUtil.dipToPx(this.activity, 32.0f);
                    this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, detailItem.user.smallAvatarUrl, avatarSize, avatarSize), commentViewHolder.avatar, this.activity.defaultImage, avatarSize, avatarSize, null, 0);
                    commentViewHolder.avatar.setOnClickListener(new AvatarClickListener(this, detailItem));
                } else {
                    commentViewHolder.avatar.setVisibility(View.GONE);
                }
                if (!detailItem.user.name.equals("")) {
                    commentViewHolder.name.setVisibility(View.VISIBLE);
                    commentViewHolder.name.setText(detailItem.user.name);
                    commentViewHolder.name.setOnClickListener(new NameClickListener(this, detailItem));
                } else {
                    commentViewHolder.name.setVisibility(View.GONE);
                }
                // Content is drawn segment by segment through WeiboDetailPageView.showSegments
                // into the view with id R.id.time.
                if (detailItem.segments != null && detailItem.segments.size() != 0) {
                    commentViewHolder.content.setVisibility(View.VISIBLE);
                    WeiboDetailPageView.showSegments(this.detailView, detailItem.segments, commentViewHolder.content);
                } else {
                    commentViewHolder.content.setVisibility(View.GONE);
                }
            } else if (detailItem instanceof HeaderItem) {
                // "load more" row at the end of the list
                view = this.inflater.inflate(R.layout.detail_comment_item, null);
                TextView textView = (TextView)view.findViewById(R.id.load_more_label);
                textView.setTextColor(this.detailView.getResources().getColor(R.color.counter));
                textView.setVisibility(View.VISIBLE);
                view.findViewById(R.id.avatar).setVisibility(View.GONE);
                view.findViewById(R.id.name).setVisibility(View.GONE);
                view.findViewById(R.id.time).setVisibility(View.GONE);
                textView.setText(detailItem.label);
                view.setOnClickListener(new CommentLoadMoreListener(this));
                return view;
            }
        }
        // This return is reached for a null item, or for a labelled item that is not a HeaderItem.
        // In both cases the passed view, which may be null, comes back untouched.
        return view;
    }
}
