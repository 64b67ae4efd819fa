/*
 * Runnable posted to the grid's handler when a load throws. It builds an alert showing the
 * exception message, with a positive button handled by ErrorRetryListener and a negative one
 * handled by ErrorExitListener. Both listeners get this object so they can reach the grid.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.CListGridView;

/**
 * 提示失败
 * 
 *
 */
final class GridErrorDialog implements Runnable{
	
	final GridLoadTask loadTask;
	private Exception error;
	
	GridErrorDialog(GridLoadTask loadTask,Exception error){
		this.loadTask = loadTask;
		this.error = error;
	}

	@Override
	public final void run() {
		// Any exception while building or showing the dialog is caught and dropped.
		try {
			new AlertDialog.Builder(CListGridView.getBaseActivity(loadTask.gridView))
					.setIcon(R.drawable.ic_launcher).setTitle(
							R.string.alert_error).setMessage(error.getMessage())
					.setPositiveButton(R.string.retry, new ErrorRetryListener(this))
					.setNegativeButton(R.string.button_exit, new ErrorExitListener(this)).show();
		} catch (Exception e) {

		}
	}
	
}
