/*
 * Row cache for OrderCartAdapter. Group rows set only nameView, priceView and quantityEdit, and
 * product rows only the other views, so a null nameView or specView shows which kind a recycled
 * row is. quantityWatcher keeps the current watcher so it can be removed on rebind.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3515053.view.WeShopOrderCartView;

public final class OrderCartViewHolder {

	TextView nameView;
	TextView priceView;
	EditText quantityEdit;
	OrderCartQuantityWatcher quantityWatcher;
	
	TextView specView;
	TextView countView;
	TextView remarkView;
	TextView statusView;
	TextView stateView;
	TextView subtotalView;
	TextView noteView;
	LinearLayout optionsLayout;
	RelativeLayout groupLayout;
	RelativeLayout headerLayout;
	TextView shopNameView;
	OrderCartViewHolder(WeShopOrderCartView view) {
		
	}
}
