/*
 * Inflates the title_bar layout into this view and exposes the bar and its title text as public
 * fields, so callers can restyle or retitle it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;

public final class TitleBarLayout extends LinearLayout {
    public View titleBar;
    public TextView titleText;

    public TitleBarLayout(BaseActivity activity, Context context) {
        super(context);
        this.inflate(context, R.layout.title_bar, this);
        this.titleBar = this.findViewById(R.id.title_bar);
        this.titleText = (TextView)this.findViewById(R.id.title_text);
    }
}
