package cn.zhui.client3515053;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import unnamed.PayCancelClickListener;
import unnamed.PayCheckDialogListener;
import unnamed.PayResultHandler2;

/**
 * The pay page of the orders just submitted ("TIDs"): their pay types, "I have paid", which asks the
 * server, and cancel. It closes with 1, or 60235 when opened with "RequestCode" 60235.
 */
public class WeShopPayActivity extends PaylistActivity {
    private String tids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tids = getIntent().getStringExtra("TIDs");
        // Replaces the parent's action parameter with the order list, so TIDs "12,34" becomes
        // "&TIDs=12,34".
        actionItem.actionParam = "&TIDs=" + tids;
        payHandler = new PayResultHandler2(this);
        page.addView(BaseActivity.button(this, R.string.pay_paid, new View.OnClickListener() {
            public void onClick(View v) {
                new AlertDialog.Builder(WeShopPayActivity.this).setMessage(R.string.pay_check_ask)
                        .setPositiveButton(R.string.pay_paid, new PayCheckDialogListener(WeShopPayActivity.this, getRequestCode(WeShopPayActivity.this)))
                        .setNegativeButton(R.string.cancel, null).show();
            }
        }));
        page.addView(BaseActivity.button(this, R.string.cancel, new PayCancelClickListener(this)));
    }

    public static String getTids(WeShopPayActivity a) { return a.tids; }
    /** The first of the orders. */
    public static long getTid(WeShopPayActivity a) { return Long.parseLong(a.tids.split(",")[0]); }
    public static String getToUid(WeShopPayActivity a) { return a.getIntent().getStringExtra("toUID"); }
    /**
     * Falls back to 60234 when the launching intent has no RequestCode extra.
     */
    public static int getRequestCode(WeShopPayActivity a) { return a.getIntent().getIntExtra("RequestCode", 60234); }
}
