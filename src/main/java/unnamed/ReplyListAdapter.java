/*
 * Adapts the detail view's list of comment items to reply rows. Each row reuses a ReplyViewHolder
 * kept in the view's tag and shows or hides each part depending on whether its data is present.
 * Delete, reply and avatar clicks go to listeners that carry the item and its position. The list
 * is shared by reference, so other classes edit it directly before refreshing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.component.LayoutImageView;
import cn.zhui.client3515053.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class ReplyListAdapter extends BaseAdapter {
   /**
    * Read by this package's click listeners to reach the detail view's activity and inputs.
    */
   final WeShopDetailPageView detailView;
   /**
    * Holds the list passed in, not a copy, so removals made elsewhere show in getCount once the
    * list is refreshed.
    */
   ArrayList items;
   private LayoutInflater inflater;
   private int iconSize;

   public ReplyListAdapter(WeShopDetailPageView view, ArrayList items) {
      this.detailView = view;
      this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(view));
      this.items = items;
      // Avatar size in pixels, converted by DensityUtil.dipToPx from 40 and used for both the
      // image URL and the loader.
      this.iconSize = DensityUtil.dipToPx(WeShopDetailPageView.getActivity(view), 40.0F);
   }

   public final int getCount() {
      return this.items.size();
   }

   public final Object getItem(int position) {
      return this.items.get(position);
   }

   public final long getItemId(int position) {
      // Row ids are plain positions, so they shift when items are removed.
      return position;
   }

   public final View getView(int position, View convertView, ViewGroup parent) {
      CommentItem item = (CommentItem)this.items.get(position);
      // A null entry returns convertView untouched, which is null when no recycled row was
      // offered.
      if(item != null) {
         ReplyViewHolder holder;
         // Inflates a row and looks up its children only when it is new. A recycled row brings its
         // holder in the tag.
         if(convertView == null) {
            convertView = this.inflater.inflate(R.layout.reply_item, null);
            holder = new ReplyViewHolder(this);
            holder.avatarView = (ImageView)convertView.findViewById(R.id.avatar);
            holder.nameView = (TextView)convertView.findViewById(R.id.name);
            holder.badgeView = (ImageView)convertView.findViewById(R.id.badge);
            holder.timeView = (TextView)convertView.findViewById(R.id.time);
            holder.contentView = (TextView)convertView.findViewById(R.id.content);
            holder.replyButton = (ImageView)convertView.findViewById(R.id.reply);
            holder.deleteButton = (TextView)convertView.findViewById(R.id.delete);
            holder.imageGrid = (LayoutImageView)convertView.findViewById(R.id.images);
            convertView.setTag(holder);
         } else {
            holder = (ReplyViewHolder)convertView.getTag();
         }

         // Every visibility is set in both branches because a recycled row keeps whatever state
         // its previous item left.
         if(item.images != null && item.images.size() > 0) {
            holder.imageGrid.setVisibility(View.VISIBLE);
            holder.imageGrid.setImageResource(WeShopDetailPageView.getActivity(this.detailView), item.images);
         } else {
            holder.imageGrid.setVisibility(View.GONE);
         }

         // Empty strings mean absent. equals is called on these fields, so they must be non-null.
         if(!item.avatarUrl.equals("")) {
            holder.avatarView.setVisibility(View.VISIBLE);
            WeShopDetailPageView.getActivity(this.detailView).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.detailView), ApiClient.getImageUrl(WeShopDetailPageView.getActivity(this.detailView), item.avatarUrl, this.iconSize, this.iconSize), holder.avatarView, WeShopDetailPageView.getActivity(this.detailView).imageCache, this.iconSize, this.iconSize, null, 0);
         } else {
            holder.avatarView.setVisibility(View.GONE);
         }

         if(!item.userName.equals("")) {
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(item.userName);
         } else {
            holder.nameView.setVisibility(View.GONE);
         }

         // Badge type 0 hides the badge, 1 uses one drawable, and any other value uses the second
         // drawable.
         if(item.badgeType != 0) {
            holder.badgeView.setVisibility(View.VISIBLE);
            if(item.badgeType == 1) {
               holder.badgeView.setImageResource(R.drawable.badge_one);
            } else {
               holder.badgeView.setImageResource(R.drawable.badge_other);
            }
         } else {
            holder.badgeView.setVisibility(View.GONE);
         }

         if(!item.time.equals("")) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(item.time);
         } else {
            holder.timeView.setVisibility(View.GONE);
         }

         if(!item.content.equals("")) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(item.content);
         } else {
            holder.contentView.setVisibility(View.GONE);
         }

         if(item.deletable) {
            holder.deleteButton.setVisibility(View.VISIBLE);
         } else {
            holder.deleteButton.setVisibility(View.GONE);
         }

         // Fresh listeners are made on every bind so that a recycled row points at its current
         // item and position.
         holder.deleteButton.setOnClickListener(new DeleteClickListener(this, item, position));
         holder.replyButton.setOnClickListener(new ReplyClickListener(this, item, position));
         holder.avatarView.setOnClickListener(new AuthorClickListener(this, item));
      }

      return convertView;
   }
}
