package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3515053.view.WeShopOrderCartView;

/** Takes a line's count as it is typed or stepped, and shows the new total. */
final class OrderCartQuantityWatcher implements TextWatcher {
	private final OrderCartAdapter adapter;
	private final CartProduct line;

	OrderCartQuantityWatcher(OrderCartAdapter adapter, CartProduct line) {
		this.adapter = adapter;
		this.line = line;
	}

	public final void afterTextChanged(Editable text) {
		try {
			int quantity = Integer.parseInt(text.toString());
			if (quantity < 1 || quantity == line.quantity) return;
			line.quantity = quantity;
			WeShopOrderCartView.showTotal(adapter.view);
		} catch (NumberFormatException e) {
			// an empty field keeps the count until a number is typed
		}
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
