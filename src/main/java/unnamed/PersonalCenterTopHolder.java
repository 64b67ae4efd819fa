/*
 * Groups the widgets of the personal center's top area, from the icons and name to points, balance
 * and two layouts. The constructor ignores its argument, and all fields start null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3515053.view.WeShopPersonalCenterView;

public final class PersonalCenterTopHolder {

	ImageView vipIcon;

	ImageView avatarIcon;

	TextView nameText;

	TextView levelText;

	TextView pointsText;

	TextView balanceText;

	LinearLayout orderLayout;

	LinearLayout addressLayout;

	PersonalCenterTopHolder(WeShopPersonalCenterView view) {
	}
}
