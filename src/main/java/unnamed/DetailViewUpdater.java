/*
 * Fills a shop detail screen from the ShopInfo held by a WeShopAroundDetailView, and does nothing
 * when no shop info is set. Name, business hours and phone fall back to placeholder text when
 * empty, while address, description and discount text keep their current content when empty. It
 * also sets the activity title, loads the shop image and the detail page, and styles the discount
 * badge.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopAroundDetailView;

public final class DetailViewUpdater implements Runnable {

	private WeShopAroundDetailView view;

	public DetailViewUpdater(final WeShopAroundDetailView viewInner) {
		this.view = viewInner;
	}
	
	@Override
	public final void run() {
		if (WeShopAroundDetailView.getShopInfo(this.view) != null) {
			// Fields are tested with equals on "", so each must be non-null; an empty name sets
			// the activity title from a string resource and leaves the title view unchanged.
			if (!WeShopAroundDetailView.getShopInfo(this.view).name.equals("")) {
				// Set Title
				WeShopAroundDetailView.getTitleView(this.view).setText(WeShopAroundDetailView.getShopInfo(this.view).name);

				WeShopAroundDetailView.getActivity(this.view).setTitleText(
						WeShopAroundDetailView.getShopInfo(this.view).name);
			} else {
				WeShopAroundDetailView.getActivity(this.view).setTitle(R.string.weshop_aroundlist_shopnameempty);
			}

			if (!WeShopAroundDetailView.getShopInfo(this.view).imageUrl.equals("")) {
				// The image is requested at 70 by 70; an empty imageUrl leaves the image view as
				// it was.
				WeShopAroundDetailView.getActivity(this.view).imageLoader.loadImage(
						WeShopAroundDetailView.getActivity(this.view),
						WeShopAroundDetailView.getShopInfo(this.view).imageUrl,
						WeShopAroundDetailView.getImageView(this.view), 70, 70, "",
						0);
			}

			// An empty value shows the business hours label followed by 暂无 ("none yet"), so the
			// line is never blank.
			if (!WeShopAroundDetailView.getShopInfo(this.view).businessHours.equals("")) {
				// set BusinessHour
				WeShopAroundDetailView.getHoursView(this.view).setText(
						"营业时间: " + WeShopAroundDetailView.getShopInfo(this.view).businessHours);
			} else {
				WeShopAroundDetailView.getHoursView(this.view).setText("营业时间: 暂无");
			}

			if (!WeShopAroundDetailView.getShopInfo(this.view).address.equals("")) {
				// setAddress
				WeShopAroundDetailView.getAddressView(this.view).setText(
						WeShopAroundDetailView.getShopInfo(this.view).address);
			}

			if (!WeShopAroundDetailView.getShopInfo(this.view).description.equals("")) {
				// setStoreDescription
				WeShopAroundDetailView.getDescriptionView(this.view).setText(
						WeShopAroundDetailView.getShopInfo(this.view).description);
			}

			if (!WeShopAroundDetailView.getShopInfo(this.view).phone.equals("")) {
				// setPhone
				WeShopAroundDetailView.getPhoneView(this.view).setText(
						WeShopAroundDetailView.getShopInfo(this.view).phone);
			} else {
				WeShopAroundDetailView.getPhoneView(this.view).setText(
						R.string.weshop_aroundlist_phoneempty);
			}

			// The web view loads only when a detail URL is given; otherwise it keeps whatever it
			// showed before.
			if (!WeShopAroundDetailView.getShopInfo(this.view).detailUrl.equals("")) {
				// load the detail page into the web view
				WeShopAroundDetailView.getWebView(this.view).loadUrl(
						WeShopAroundDetailView.getShopInfo(this.view).detailUrl);
			}

			if (!WeShopAroundDetailView.getShopInfo(this.view).discountInfo.equals("")) {
				// setDiscountInformation
				WeShopAroundDetailView.getDiscountView(this.view).setText(
						WeShopAroundDetailView.getShopInfo(this.view).discountInfo);
			}
			
			// Only discount type 1 gets a badge, with the 折 character on the red color; every
			// other type hides the badge with INVISIBLE, which keeps its layout space.
			switch (WeShopAroundDetailView.getShopInfo(this.view).discountType) {
			case 1:
				WeShopAroundDetailView.getDiscountBadge(this.view).setText("折");
				WeShopAroundDetailView.getDiscountBadge(this.view).setBackgroundColor(this.view.
						getResources().getColor(R.color.weshop_color_red));
				break;
			default:
				WeShopAroundDetailView.getDiscountBadge(this.view).setVisibility(View.INVISIBLE);
				break;
			} 
		}
	}
}
