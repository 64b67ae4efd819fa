package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3515053.view.WeShopLogisticView;

/**
 * Holds the four views of one logistic row, stored as the row's tag by LogisticAdapter. The
 * constructor ignores its argument.
 */
public final class LogisticViewHolder {
	TextView dateView;
	TextView titleView;
	TextView contentView;
	RelativeLayout rowLayout;

	LogisticViewHolder(WeShopLogisticView view) {
	}
}
