package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3515053.BaseActivity;

public final class TitleBarLayout extends LinearLayout {
    public View titleBar;
    public TextView titleText;

    public TitleBarLayout(BaseActivity activity, Context context) {
        super(context);
        this.inflate(context, 2130903216, this);
        this.titleBar = this.findViewById(2131362538);
        this.titleText = (TextView)this.findViewById(2131362537);
    }
}
