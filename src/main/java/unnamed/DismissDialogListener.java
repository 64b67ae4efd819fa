/*
 * Closes the dialog whose button was pressed, whatever the button; the around view passed in is
 * ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.view.WeShopAroundView;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(WeShopAroundView view) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
    }
}
