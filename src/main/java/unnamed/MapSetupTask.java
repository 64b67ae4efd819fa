package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Once results arrive, builds the map: centres it on the first grid item with a place, adds the
 * markers and a hidden popup.
 */
public final class MapSetupTask implements Runnable{
	
	private CListMapView view;

	public MapSetupTask(CListMapView view){
		this.view = view;
	}

	@Override
	public final void run() {
		// Coordinates are degree strings scaled to microdegrees, so "39.9" becomes 39900000. The
		// centre is the first grid item with both; with none, the map keeps its centre.
		GeoPoint point = null;
		for (Object item : CListMapView.getListResult(view).gridItems) {
			MapItem place = ((GridItem) item).detail.mapItem;
			if (point == null && !place.latitude.equals("") && !place.longitude.equals(""))
				point = new GeoPoint((int) (Double.parseDouble(place.latitude) * 1e6),
						(int) (Double.parseDouble(place.longitude) * 1e6));
		}
		CListMapView.getMapController(view).setZoom(14);
		if (point != null)
			CListMapView.getMapController(view).setCenter(point);
		CListMapView.getMapController(view).enableClick(true);
		CListMapView.getMapView().setBuiltInZoomControls(true);
		Drawable marker = view.getResources().getDrawable(
				R.drawable.icon_marka);  //得到需要标在地图上的资源
		// Bounds come from the intrinsic size, so the marker is drawn at its native size.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(), 
				marker.getIntrinsicHeight());   //为maker定义位置和边界  
		CListMapView.setOverlay(view,
				new MapItemOverlay(view,
						marker, CListMapView.getListResult(view).gridItems,
						CListMapView.getMapView()));
		 //用给定的baidumap和Marker创建一个 ItemizedOverlay 对象。  
		CListMapView.getMapView().getOverlays().add(
				CListMapView.getOverlay(view));
		// The MapItemOverlay constructor fills the overlay items, so the overlay must be created
		// before this call.
		CListMapView.getOverlay(view).addItem(
				CListMapView.getOverlayItems(view)); // 添加OverlayItem
		CListMapView.getMapView().refresh(); //刷新地图
		
		View popV = CListMapView.getHostActivity(view)
				.getLayoutInflater().inflate(R.layout.view_mappop, null);

		CListMapView.setPopupView(popV);

		// 创建自定义泡泡
		CListMapView.getMapView().addView(CListMapView.getPopupView(), // 自定义泡泡
				new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, // 泡泡的宽度
						MapView.LayoutParams.WRAP_CONTENT, // 泡泡的高度
						null, 
						0));
		// The popup starts hidden, and MapItemOverlay.onTap positions and shows it.
		CListMapView.getPopupView().setVisibility(View.GONE); // 泡泡的显示状态 gone 不显示
	}

}
