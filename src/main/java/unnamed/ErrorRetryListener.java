/*
 * Dialog button handler that retries a failed grid load: it shows the grid's progress dialog, then
 * runs the grid's load task again on a new background thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.view.CListGridView;

final class ErrorRetryListener implements DialogInterface.OnClickListener{
	
	private GridErrorDialog errorDialog;
	
	ErrorRetryListener(GridErrorDialog errorDialog){
		this.errorDialog = errorDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CListGridView.getProgressDialog(errorDialog.loadTask.gridView).show();
		new Thread(CListGridView.getLoadTask(errorDialog.loadTask.gridView)).start();
	}

}
