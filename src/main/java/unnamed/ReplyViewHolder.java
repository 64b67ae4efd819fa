/*
 * Caches one reply row's child views for ReplyListAdapter. The constructor ignores the adapter,
 * and getView fills each field after inflating.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3515053.component.LayoutImageView;

final class ReplyViewHolder {
   ImageView avatarView;
   ImageView badgeView;
   ImageView replyButton;
   TextView nameView;
   TextView timeView;
   TextView contentView;
   TextView deleteButton;
   LayoutImageView imageGrid;

   ReplyViewHolder(ReplyListAdapter adapter) {
   }
}
