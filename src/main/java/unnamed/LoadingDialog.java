/*
 * ProgressDialog subclass reachable only through create, which sets the loading message from
 * resources; the private constructor means no instance lacks it. create does not show the dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import cn.zhui.client3515053.R;

/**
 * The "loading" dialog shown while a page is fetched.
 */
public final class LoadingDialog extends ProgressDialog {
    private LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(context.getString(R.string.loading));
        return dialog;
    }
}
