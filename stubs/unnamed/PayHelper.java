/*
 * Stands in for the UnionPay-style payment SDK's starter. Its payment app, which would take the
 * transaction number and answer the activity, is not installed here, so every start answers -1
 * (plugin not found), as the SDK does on such a phone, and nothing is paid.
 */
package unnamed;

import android.app.Activity;

public class PayHelper {
    public static int startPay(Activity activity, String spId, String sysProvider, String transactionNumber, String mode) {
        return -1;
    }
}
