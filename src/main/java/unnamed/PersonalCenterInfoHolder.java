/*
 * Holds the widgets of one personal-center info row so they can be set without looking them up
 * again. The constructor takes the center view but keeps nothing from it. All fields are
 * package-private and start null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3515053.component.LayoutImageView;
import cn.zhui.client3515053.component.RoundImageView;
import cn.zhui.client3515053.view.WeShopPersonalCenterView;

public final class PersonalCenterInfoHolder {

	TextView nameText;

	TextView phoneText;

	TextView emailText;

	TextView scoreText;

	LinearLayout rowLayout;

	View divider;

	ImageView arrowIcon;

	LayoutImageView coverImage;
	
	RoundImageView avatar;

	PersonalCenterInfoHolder(WeShopPersonalCenterView view) {
	}
}
