/*
 * Field-only holder for one row's avatar, two layouts, icon, four text views and a LayoutImageView
 * grid. Its constructor ignores the friend dynamic view it receives, so every field starts null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3515053.component.LayoutImageView;
import cn.zhui.client3515053.component.RoundImageView;
import cn.zhui.client3515053.view.WeShopFriendDynamicView;

public final class FriendDynamicViewHolder {
   RoundImageView avatarView;
   LinearLayout commentLayout;
   LinearLayout likeLayout;
   ImageView iconView;
   TextView nameView;
   TextView dateView;
   TextView contentView;
   TextView likeView;
   LayoutImageView imageGrid;

   FriendDynamicViewHolder(WeShopFriendDynamicView view) {
   }
}
