/*
 * Location callback that copies each new fix into the map's shared location data: latitude,
 * longitude, accuracy radius and direction. It then feeds that data to the location overlay,
 * refreshes the map and animates to the fix.
 */
package unnamed;

import cn.zhui.client3515053.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapLocationListener implements BDLocationListener{
	
	private CListMapView view;

	public MapLocationListener(CListMapView view){
		this.view = view;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		// A null fix is ignored, so the previous position stays shown.
		if (location == null) {
            return ;
        }
		CListMapView.getLocationData(view).latitude = location.getLatitude();  // 设置纬度坐标
		CListMapView.getLocationData(view).longitude = location.getLongitude();  // 设置经度坐标
		CListMapView.getLocationData(view).accuracy = location.getRadius();  // 设置当前位置描述精度
		CListMapView.getLocationData(view).direction = location.getDerect();  // 设置位置朝向
		CListMapView.getLocationOverlay(view).setData(CListMapView.getLocationData(view)); //自定义位置图层
		// The refresh comes before the animation, so the overlay already shows the new fix. The
		// target is scaled to microdegrees, and message 1 from the map's handler is passed to the
		// controller.
		CListMapView.getMapView().refresh();  // 刷新整个地图
		// 从当前中心点移到当前位置点
		CListMapView.getMapController(view).animateTo(new GeoPoint((int) (CListMapView.getLocationData(view).latitude * 1e6),   //设置新的地图偏移中心点
                (int) (CListMapView.getLocationData(view).longitude * 1e6)),CListMapView.getHandler(view).obtainMessage(1));
	}

	/**
	 * POI results are not handled.
	 */
	@Override
	public final void onReceivePoi(BDLocation poiLocation) {
		
	}

}
