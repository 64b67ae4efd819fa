/*
 * Marker overlay for the map view's grid items. The constructor turns each item with coordinates
 * into an OverlayItem and keeps a matching list of those items. A first tap on a marker moves the
 * shared popup there, shows the item's title and records the index as selected. A second tap on
 * the selected marker runs the item's default action, or its first action if none is marked
 * default. Any tap on the map hides the popup.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3515053.MapCardActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class MapItemOverlay extends ItemizedOverlay{

	private CListMapView view;
	private GeoPoint points[];
	private ArrayList items;
	private TextView titleView;

	public MapItemOverlay(CListMapView view,Drawable marker,ArrayList items,MapView mapView) {
		super(marker,mapView);
		this.view = view;
		this.items = new ArrayList();
		// Items with a blank latitude or longitude are skipped and get no OverlayItem, and their
		// slot in points stays null. this.items keeps the others, in the order of their
		// OverlayItems, so that a marker's index is its item's.
		points = new GeoPoint[items.size()];
		for(int i = 0;i<points.length;i++){  //为每个有经纬度的GridItem创建OverlayItem，处理好GeoPoint
			if(((GridItem) (items.get(i))).detail.mapItem.latitude.equals("") ||
					((GridItem) (items.get(i))).detail.mapItem.longitude.equals("")){
				continue;
			}
			// Degree strings become microdegrees: "30.5" gives 30500000, and the int cast drops
			// any fraction left.
			points[i] = new GeoPoint(
					(int) (Double.parseDouble(
							((GridItem) (items.get(i))).detail.mapItem.latitude) * 1e6),
					(int) (Double.parseDouble(
							((GridItem) (items.get(i))).detail.mapItem.longitude) * 1e6));
			// 用给定的经纬度构造一个 GeoPoint，单位是微度 (度 * 1E6)
			//画多少个OverlayItem实例，也要保存多少个OverlayItem实例！
			CListMapView.getOverlayItems(view)
					.add(new OverlayItem(points[i], "", ""));
			// The OverlayItems go into the map view's shared list, which MapSetupTask adds to this
			// overlay; an index matches this.items only if that list was empty beforehand.
			this.items.add(items.get(i));
			// 创建 OverlayItem 图层
		}
	}
	
	@Override
	protected final boolean onTap(int i) {
		// A tap on the already selected marker acts on it; any other tap selects the marker and
		// shows the popup.
		if(CListMapView.getSelectedIndex(view) == i){
			GridItem gridItem = (GridItem)items.get(CListMapView.getSelectedIndex(view));
			// An item without actions consumes the tap and stays selected.
			if(gridItem.actions == null || gridItem.actions.size() < 1){
				return true;
			}
			ActionItem item = gridItem.actions.get(0);
			// The first action flagged isDefault wins; if none is flagged, the first action is
			// used.
			for (int k = 0; k < gridItem.actions.size(); k++) {
				if (gridItem.actions.get(k).isDefault) {
					item = gridItem.actions.get(k);
					break;
				}
			}
			if(item!=null){
				// Selection is cleared before acting, so the next tap on this marker shows the
				// popup again.
				CListMapView.setSelectedIndex(view, -1);
	            // Type 16 opens MapCardActivity with the item's map entry instead of going through
	            // ItemOpener.
	            if(item.type == 16){
	            	Intent intent = new Intent(CListMapView.getHostActivity(view),
	            			MapCardActivity.class);
	            	intent.putExtra("isExtends", true);
	            	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        		Bundle bundle = new Bundle();  
	    	        bundle.putSerializable("mapitem", gridItem.detail.mapItem);  
	    	        intent.putExtras(bundle);
	            	CListMapView.getHostActivity(view).startActivity(intent);
	            	return true;
	            }
	            ItemOpener.open(CListMapView.getHostActivity(view),
						item, null);
			}
			return true;
		}
		//列出新定位位置点的偏移量，先记录GeoPoint,再添加到MapView中，用以显示自定义泡泡
		GeoPoint pt = ((OverlayItem) (CListMapView.getOverlayItems(view).get(i))).getPoint();
		// The popup is anchored at the tapped marker's point, taken from the shared overlay list
		// by the same index.
		CListMapView.getMapView()
				.updateViewLayout(
						CListMapView.getPopupView(),
						new MapView.LayoutParams(
								MapView.LayoutParams.WRAP_CONTENT,
								MapView.LayoutParams.WRAP_CONTENT, pt,
								1)); // 更新InfoWindow的位置信息 GeoPoint 经纬度
		CListMapView.getPopupView().setVisibility(View.VISIBLE); // 显示InfoWindow可视化
		titleView = (TextView) (CListMapView.getPopupView()
				.findViewById(R.id.mTitle));
		// The index is also used on this.items, which holds only the items with coordinates, in
		// overlay order.
		titleView.setText(((GridItem) items.get(i)).detail.mapItem.title);
		CListMapView.setSelectedIndex(view,i);
		return true;
	}

	@Override
	public final boolean onTap(GeoPoint p, MapView mapView) {
		// Every tap on the map hides the popup before the call is passed on to the superclass.
		CListMapView.getPopupView().setVisibility(View.GONE); // touch map view
		                            		// disappear of information
		                            		// window
		return super.onTap(p, mapView);
	}

}
