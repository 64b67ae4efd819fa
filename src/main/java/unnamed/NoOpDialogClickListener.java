/*
 * Dialog click listener whose constructor ignores the login view and whose click does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.view.WeShopLoginView;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
   public NoOpDialogClickListener(WeShopLoginView view) {
   }

   public final void onClick(DialogInterface dialog, int which) {
   }
}
