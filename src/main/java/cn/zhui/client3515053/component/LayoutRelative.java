/*
 * A plain RelativeLayout that can only be built in code, since it has no attribute-set constructor
 * for inflation.
 */
package cn.zhui.client3515053.component;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The area a page is drawn into.
 */
public class LayoutRelative extends RelativeLayout {
    public LayoutRelative(Context context) {
        super(context);
    }
}
