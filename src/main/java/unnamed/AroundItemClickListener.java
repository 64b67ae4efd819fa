/*
 * Opens a shop's detail when a row of the around list is tapped. It looks up the shop at the
 * tapped position in the view's shop list and runs a ShopDetailTask with that shop's id and an
 * action item whose type is set to 281.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3515053.view.WeShopAroundView;

public final class AroundItemClickListener implements AdapterView.OnItemClickListener {
    private WeShopAroundView view;

    public AroundItemClickListener(WeShopAroundView view) {
	this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
	    long id) {

	ActionItem actionItem = new ActionItem();
	actionItem.type = 281;
	ShopInfo shop = (ShopInfo) WeShopAroundView.getShops(this.view).get(
		position);

	new ShopDetailTask(WeShopAroundView.getHostActivity(this.view), actionItem, 1,
		shop.id, null, null, null).execute();
    }
}
