/*
 * Dialog button handler that dismisses the dialog whichever button was pressed. Its constructor
 * takes a view but keeps nothing.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.view.WeShopUserInfoView;

public final class DialogDismissListener
implements DialogInterface.OnClickListener {
    public DialogDismissListener(WeShopUserInfoView weShopUserInfoView) {
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
