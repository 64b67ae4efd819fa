/*
 * Applies a fetched OrderSubmitResult to the submit view, reached through owner.host.view. On
 * success it applies the result, then handles points and then a coupon. Each of those saves the
 * old amount, stores the new amount parsed as a double, updates the total with it and redraws the
 * total text. On failure it shows the status message in the view's error dialog.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopOrderSubmitView;

final class OrderSubmitUpdateTask implements Runnable {
	private OrderSubmitTaskOwner owner;
	private OrderSubmitResult result;

	OrderSubmitUpdateTask(OrderSubmitTaskOwner owner, OrderSubmitResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public final void run() {
		if (this.result.status.success) {
			WeShopOrderSubmitView.applyResult(this.owner.host.view,
					this.result);
			// Points apply only when the summary count is positive and a non-empty points amount
			// is present. An amount that is not numeric makes parseDouble throw
			// NumberFormatException.
			if (this.result.summary.count > 0&&this.result.summary.points!=null&&this.result.summary.points.amount!=null&&!this.result.summary.points.amount.equals("")) {
				WeShopOrderSubmitView.saveOldAmount(
						this.owner.host.view,
						WeShopOrderSubmitView
								.getPointsAmount(this.owner.host.view));
				WeShopOrderSubmitView
						.setPointsAmount(this.owner.host.view,
								(Double.parseDouble(this.result.summary.points.amount)));
				WeShopOrderSubmitView.updateTotal(
						this.owner.host.view,
						WeShopOrderSubmitView
								.getPointsAmount(this.owner.host.view));
				// The total is redrawn as the currency symbol plus two decimals, e.g. a total of
				// 88 shows the symbol then "88.00".
				WeShopOrderSubmitView.getTotalView(
						this.owner.host.view).setText(
						WeShopOrderSubmitView.getCurrencySymbol(
								this.owner.host.view)
								+ String
										.format("%.2f",
												WeShopOrderSubmitView
														.getTotalAmount(this.owner.host.view)));

			}
			// Runs after the points step, so the total it redraws already includes any points
			// change. It needs a non-null coupon and info, and info.amount must be set because
			// equals is called on it.
			if (this.result.coupon != null&&this.result.coupon.info!=null&&!this.result.coupon.info.amount.equals("")) {
				WeShopOrderSubmitView.saveOldAmount(
						this.owner.host.view,
						WeShopOrderSubmitView
								.getCouponAmount(this.owner.host.view));
				WeShopOrderSubmitView
						.setCouponAmount(this.owner.host.view,
								(Double.parseDouble(this.result.coupon.info.amount)));
				WeShopOrderSubmitView.updateTotal(
						this.owner.host.view,
						WeShopOrderSubmitView
								.getCouponAmount(this.owner.host.view));
				WeShopOrderSubmitView.getTotalView(
						this.owner.host.view).setText(
						WeShopOrderSubmitView.getCurrencySymbol(
								this.owner.host.view)
								+ String
										.format("%.2f",
												WeShopOrderSubmitView
														.getTotalAmount(this.owner.host.view)));
			}
		} else {
			WeShopOrderSubmitView.showError(
					this.owner.host.view,
					WeShopOrderSubmitView
							.getErrorDialog(this.owner.host.view),
					this.result.status.message);
		}
	}
}
