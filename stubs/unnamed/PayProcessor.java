/*
 * Stands in for the Alipay-style payment SDK's payer, which hands an order to the wallet service and
 * sends the wallet's answer, "resultStatus={code};memo={…};result={…}", to the handler. There is no
 * wallet here: every order comes back unpaid, code 6001 (not completed), unless a test sets
 * resultStatus. This stand-in holds no key, so an answer of a payment carries its order unsigned.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

public class PayProcessor {
    /** The code that the stand-in wallet answers; only a test sets another. */
    public static String resultStatus = "6001";

    /** Starts paying the order; false when there is no order to pay. */
    public boolean pay(final String orderInfo, final Handler handler, final int what, Activity activity) {
        if (orderInfo == null || orderInfo.length() == 0) return false;
        final String status = resultStatus;
        new Thread(new Runnable() {
            public void run() {
                String result = status.equals("9000") ? orderInfo + "&success=\"true\"" : "";
                handler.sendMessage(handler.obtainMessage(what, "resultStatus={" + status + "};memo={};result={" + result + "}"));
            }
        }).start();
        return true;
    }
}
