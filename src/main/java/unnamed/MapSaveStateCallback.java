/*
 * Callback that saves the map view's state into the given bundle; the constructor's view argument
 * is not stored.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3515053.view.CListMapView;

/**
 * 保存 MapView 的状态
 * 
 *
 */
public final class MapSaveStateCallback implements SaveStateCallback{
	
	public MapSaveStateCallback(CListMapView view){
	}

	@Override
	public final void saveState(Bundle outState) {
		CListMapView.getMapView().onSaveInstanceState(outState);
	}

}
