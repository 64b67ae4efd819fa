/*
 * Confirms a quantity chosen in a dialog. On click it closes the dialog and copies the range
 * widget's value into the order product. It then shows that value in the quantity text through the
 * order_quantity format string.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.component.MyRange;
import cn.zhui.client3515053.view.WeShopOrderSubmitView;

public final class QuantityPickListener implements
		View.OnClickListener {
	private WeShopOrderSubmitView view;

	private Dialog dialog;

	private MyRange range;

	public QuantityPickListener(WeShopOrderSubmitView view, Dialog dialog,
			MyRange range) {
		this.view = view;
		this.dialog = dialog;
		this.range = range;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		WeShopOrderSubmitView.getOrderProduct(view).quantity = range.getValue();
		// The value is the single format argument, so a choice of 3 is put into order_quantity's
		// placeholder.
		WeShopOrderSubmitView.getQuantityText(view)
				.setText(String.format(view.getResources().getString(R.string.order_quantity),
						range.getValue()));
	}
}
