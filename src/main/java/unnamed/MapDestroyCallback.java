/*
 * Destroy callback that stops the map's location client, when there is one, and then destroys the
 * map view.
 */
package unnamed;

import cn.zhui.client3515053.view.CListMapView;

/**
 * 回调时停止定位并销毁 MapView
 * 
 *
 */
public final class MapDestroyCallback implements DestroyCallback{
	
	private CListMapView view;
	
	public MapDestroyCallback(CListMapView view){
		this.view = view;
	}

	@Override
	public final void onDestroy() {
		if (CListMapView.getLocationClient(view) != null){
			CListMapView.getLocationClient(view).stop();
        }		
		CListMapView.getMapView().destroy();
	}

}
