/*
 * Opens the phone dialer with the shop's number filled in when clicked, and does nothing if the
 * number is empty. The number is read from the ShopInfo object captured at construction.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3515053.view.WeShopAroundDetailView;

public final class PhoneDialListener implements View.OnClickListener {
	
	private WeShopAroundDetailView detailView;
	private ShopInfo info;
	
	public PhoneDialListener(final WeShopAroundDetailView view,
			final ShopInfo infoInner) {
		this.detailView = view;
		this.info = infoInner;
	}

	@Override
	public final void onClick(final View v) {
		if (!this.info.phone.equals("")) {
			// Click PhoneNumber
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri
					.parse("tel:" + this.info.phone));
			// ACTION_DIAL only fills in the number; the user still places the call.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			WeShopAroundDetailView.getActivity(this.detailView).startActivity(intent);
		}
	}
}
