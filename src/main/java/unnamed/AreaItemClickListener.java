/*
 * Handles a tap in the area popup: it records the tapped area, closes the popup, resets paging to
 * page 1, empties the shop list and shows the area's name in the label. It then starts the load
 * task on a new thread, so the load fetches page 1 for that area into an empty list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3515053.view.WeShopAroundView;

public final class AreaItemClickListener implements AdapterView.OnItemClickListener {
    private WeShopAroundView view;

    public AreaItemClickListener(WeShopAroundView view) {
	this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
	    long id) {

	WeShopAroundView.setSelectedArea(this.view, (AreaItem) WeShopAroundView
		.getAreas(this.view).get(position));

	WeShopAroundView.getAreaPopup().dismiss();

	WeShopAroundView.setPageIndex(this.view, 1);// 重新加载
	WeShopAroundView.getShops(this.view).clear();// 清空

	WeShopAroundView.getAreaLabel(this.view).setText(
		WeShopAroundView.getSelectedArea(this.view).name);

	new Thread(WeShopAroundView.getLoadTask(this.view)).start();
    }
}
