/*
 * Runnable that flips the map's locating flag and applies it. When turned on, it starts the
 * location client if needed, configures it, requests a fix, enables the compass and swaps the
 * button background. When turned off, it stops the client and reverses the rest.
 */
package unnamed;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.CListMapView;

final class LocationToggleTask implements Runnable{
	
	private LocationToggleListener toggle;
	
	LocationToggleTask(LocationToggleListener toggle){
		this.toggle = toggle;
	}

	@Override
	public final void run() {
		CListMapView.setLocating(toggle.view,!CListMapView.isLocating(toggle.view));
		if(CListMapView.isLocating(toggle.view)){
			// The isStarted checks keep start and stop from being called on a client already in
			// that state.
			if(!CListMapView.getLocationClient(toggle.view).isStarted()){
				CListMapView.getLocationClient(toggle.view).start();
			}
			CListMapView.configureLocation(toggle.view);
			CListMapView.getLocationClient(toggle.view).requestLocation();
			CListMapView.getLocationOverlay(toggle.view).enableCompass();
			CListMapView.getLocateButton(toggle.view).
				setBackgroundResource(R.drawable.mapnow);
		}else{
			if(CListMapView.getLocationClient(toggle.view).isStarted()){
				CListMapView.getLocationClient(toggle.view).stop();
			}
			CListMapView.getLocationOverlay(toggle.view).disableCompass();
			CListMapView.getLocateButton(toggle.view).
				setBackgroundResource(R.drawable.mapnown);
		}
	}
	
}
