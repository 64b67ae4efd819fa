/*
 * Closes the evaluation view's dialog whichever button was pressed, because the button index is
 * never checked.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.view.WeShopEvaluationView;

/**
 * 当点击提示框的按钮，结束提示框
 *
 */
public final class EvaluationDismissListener implements DialogInterface.OnClickListener {
    /**
     * The view argument is ignored; any button just dismisses the dialog.
     */
    public EvaluationDismissListener(WeShopEvaluationView view){}
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
