package cn.zhui.client3515053;

import android.app.Activity;

/** The pay page, opened with the orders' "TIDs" and "PayTypeList"; issue "Pay" writes it. */
public class WeShopPayActivity extends Activity {
}
