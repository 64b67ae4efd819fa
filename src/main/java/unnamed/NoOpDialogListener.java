/*
 * Dialog button handler that does nothing, so pressing the button only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.BaseActivity;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(BaseActivity activity) {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {}
}
