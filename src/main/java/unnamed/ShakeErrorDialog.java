/*
 * Runnable that shows an alert reporting a failed shake, with one negative button handled by
 * ShakeRetryListener, which receives this object to reach the shake view.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.CShakeView;

public final class ShakeErrorDialog implements Runnable{
	
	final CShakeView view;
	
	public ShakeErrorDialog(CShakeView view){
		this.view = view;
	}

	@Override
	public final void run() {
		// Errors while building or showing the dialog are printed, not rethrown.
		try {
			 new AlertDialog.Builder(CShakeView.getHostActivity(view)).
			 	setIcon(R.drawable.ic_launcher).setTitle(R.string.alert_error).
			 	setMessage(R.string.shake_fail).setNegativeButton(R.string.button_exit, 
			 			new ShakeRetryListener(this)).show();  //ShakeRetryListener,创建AlertDialog
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
}
