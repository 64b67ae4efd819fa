/*
 * Field-only holder for one row's avatar, two layouts, icon and five text views. Its constructor
 * takes the friend dynamic view but stores nothing, so every field starts null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3515053.component.RoundImageView;
import cn.zhui.client3515053.view.WeShopFriendDynamicView;

public final class FriendDynamicSimpleHolder {
   RoundImageView avatarView;
   LinearLayout commentLayout;
   LinearLayout likeLayout;
   ImageView iconView;
   TextView nameView;
   TextView dateView;
   TextView contentView;
   TextView likeView;
   TextView extraView;

   FriendDynamicSimpleHolder(WeShopFriendDynamicView view) {
   }
}
