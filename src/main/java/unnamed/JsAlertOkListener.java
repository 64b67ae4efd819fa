/*
 * Dialog button listener whose only effect is to dismiss the dialog it is attached to; the chrome
 * client passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.MyWebChromeClient;

/** OK on a page's alert closes it. */
final class JsAlertOkListener implements DialogInterface.OnClickListener {
    JsAlertOkListener(MyWebChromeClient client) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
