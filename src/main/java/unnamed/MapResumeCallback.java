/*
 * Callback that forwards a resume to the map view; the view argument is not stored.
 */
package unnamed;

import cn.zhui.client3515053.view.CListMapView;

/**
 * 回调时调用 MapView 的 onResume
 * 
 *
 */
public final class MapResumeCallback implements ActionCallback{
	
	public MapResumeCallback(CListMapView view){
	}

	@Override
	public final void onAction() {
		CListMapView.getMapView().onResume();
	}

}
