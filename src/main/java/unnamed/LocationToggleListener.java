/*
 * Click handler that posts LocationToggleTask to the map view's handler instead of toggling
 * location inside the click.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.CListMapView;

public final class LocationToggleListener implements View.OnClickListener{
	
	final CListMapView view;
	
	public LocationToggleListener(CListMapView view){
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		CListMapView.getHandler(view).post(new LocationToggleTask(this));
	}
	
}
