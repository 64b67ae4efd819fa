/*
 * Click listener for the map's location button; it posts a MapLocationRunnable to the view's
 * handler so the toggle runs as a separate message after the click.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.CListGMapView;

//定义一个MapViewClickListener
public final class MapViewClickListener implements View.OnClickListener {
	
	final CListGMapView view;
	
	public MapViewClickListener(CListGMapView view) {
		this.view = view;
	}
	
	@Override
	public final void onClick(View clicked) {
		this.view.handler.post(new MapLocationRunnable(this));
	}

}
