package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3515053.MapCardActivity;

public final class MapCardLayout extends LinearLayout {
    public MapCardLayout(MapCardActivity activity, Context context) {
        super(context);
        this.inflate(context, 2130903109, this);
        MapCardActivity.bindImage(activity, (ImageView)this.findViewById(2131362080));
        MapCardActivity.bindName(activity, (TextView)this.findViewById(2131362008));
        MapCardActivity.bindAddress(activity, (TextView)this.findViewById(2131362085));
        MapCardActivity.bindDistance(activity, (TextView)this.findViewById(2131362083));
        MapCardActivity.bindPhone(activity, (TextView)this.findViewById(2131362089));
        MapCardActivity.bindCallLayout(activity, (RelativeLayout)this.findViewById(2131362087));
        MapCardActivity.initMap(activity);
    }
}
