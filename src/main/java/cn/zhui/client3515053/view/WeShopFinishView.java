/*
 * Shows a text chosen by the "buyok" extra and installs finish and key-down listeners on the
 * activity. Both listeners hold this view and reach the activity through getActivity.
 */
package cn.zhui.client3515053.view;

import android.widget.TextView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import unnamed.FinishActionListener;
import unnamed.FinishKeyDownListener;

/** The order finished page (type 200003): bought, or waiting for payment; it closes with result 1. */
public class WeShopFinishView extends TextView {
    private final BaseActivity activity;

    public WeShopFinishView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setPadding(24, 24, 24, 24);
        // A missing extra reads as false, so the not-paid text is shown.
        setText(activity.getIntent().getBooleanExtra("buyok", false) ? R.string.buy_ok : R.string.buy_not_paid);
        activity.finishCallback = new FinishActionListener(this);
        activity.keyDownListener = new FinishKeyDownListener(this);
    }

    public static BaseActivity getActivity(WeShopFinishView v) { return v.activity; }
}
