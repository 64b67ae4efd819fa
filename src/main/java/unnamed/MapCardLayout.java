/*
 * Builds the map card screen: it inflates map_card into this view, hands each child view to the
 * matching MapCardActivity bind method, and then sets up the map.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3515053.MapCardActivity;
import cn.zhui.client3515053.R;

public final class MapCardLayout extends LinearLayout {
    public MapCardLayout(MapCardActivity activity, Context context) {
        super(context);
        this.inflate(context, R.layout.map_card, this);
        // MapCardUpdater reads these views back through the activity's getters, so they must be
        // bound before it runs.
        MapCardActivity.bindImage(activity, (ImageView)this.findViewById(R.id.card_image));
        MapCardActivity.bindName(activity, (TextView)this.findViewById(R.id.more_name));
        MapCardActivity.bindAddress(activity, (TextView)this.findViewById(R.id.card_address));
        MapCardActivity.bindDistance(activity, (TextView)this.findViewById(R.id.card_distance));
        MapCardActivity.bindPhone(activity, (TextView)this.findViewById(R.id.card_phone));
        MapCardActivity.bindCallLayout(activity, (RelativeLayout)this.findViewById(R.id.card_call));
        MapCardActivity.initMap(activity);
    }
}
