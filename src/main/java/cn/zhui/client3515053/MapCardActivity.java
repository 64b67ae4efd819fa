/*
 * Reads the place from the "mapitem" extra, lets MapCardLayout build the card, then posts
 * MapCardUpdater to fill it in. The layout hands its views back through the bind methods, and the
 * updater reads them through the getters, so they are set only once the layout has been built.
 * mapView must already be set by initMap when onCreate adds it to the card_map frame, because
 * adding a null view throws. initMap also reads the card, so the card must be set first.
 */
package cn.zhui.client3515053;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import unnamed.MapCardLayout;
import unnamed.MapCardUpdater;
import unnamed.MapItem;

/**
 * The card of a place on a list's map (type 16): its picture, name, address, distance and phone (a
 * tap on it dials), over a map of the place.
 */
public class MapCardActivity extends BaseActivity {
    /** Shown until the card's picture has loaded: none. */
    public Bitmap cardMap;
    private MapItem card;
    private ImageView imageView;
    private TextView nameView, addressView, distanceView, phoneView;
    private RelativeLayout callButton;
    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The place arrives serialized, and card is null if the extra is missing.
        card = (MapItem) getIntent().getSerializableExtra("mapitem");
        content.addView(new MapCardLayout(this, this));
        ((FrameLayout) findViewById(R.id.card_map)).addView(mapView);
        // Posting instead of calling defers the update until onCreate has returned and the views
        // are attached.
        handler.post(new MapCardUpdater(this));
    }

    public static void bindImage(MapCardActivity activity, ImageView view) { activity.imageView = view; }
    public static void bindName(MapCardActivity activity, TextView view) { activity.nameView = view; }
    public static void bindAddress(MapCardActivity activity, TextView view) { activity.addressView = view; }
    public static void bindDistance(MapCardActivity activity, TextView view) { activity.distanceView = view; }
    public static void bindPhone(MapCardActivity activity, TextView view) { activity.phoneView = view; }
    public static void bindCallLayout(MapCardActivity activity, RelativeLayout view) { activity.callButton = view; }
    public static MapItem getCard(MapCardActivity activity) { return activity.card; }
    public static ImageView getImageView(MapCardActivity activity) { return activity.imageView; }
    public static TextView getNameView(MapCardActivity activity) { return activity.nameView; }
    public static TextView getAddressView(MapCardActivity activity) { return activity.addressView; }
    public static TextView getDistanceView(MapCardActivity activity) { return activity.distanceView; }
    public static TextView getPhoneView(MapCardActivity activity) { return activity.phoneView; }
    public static RelativeLayout getCallButton(MapCardActivity activity) { return activity.callButton; }

    /** The map of the place, centred on it. */
    public static void initMap(MapCardActivity activity) {
        activity.mapView = new MapView(activity);
        activity.mapView.getController().setZoom(16);
        // GeoPoint takes whole microdegrees: latitude "39.915" times 1e6 becomes 39915000, with
        // any fraction dropped by the int cast. A latitude or longitude that is not a number makes
        // parseDouble throw.
        activity.mapView.getController().setCenter(new GeoPoint((int) (Double.parseDouble(activity.card.latitude) * 1e6),
                (int) (Double.parseDouble(activity.card.longitude) * 1e6)));
    }
}
