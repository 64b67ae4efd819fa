/*
 * Dialog button handler that closes the activity hosting the grid view whose load failed, reaching
 * that grid through the error dialog's load task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3515053.view.CListGridView;

final class ErrorExitListener implements DialogInterface.OnClickListener{
	
	private GridErrorDialog errorDialog;
	
	ErrorExitListener(GridErrorDialog errorDialog){
		this.errorDialog = errorDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CListGridView.getBaseActivity(errorDialog.loadTask.gridView).finish();
	}

}
