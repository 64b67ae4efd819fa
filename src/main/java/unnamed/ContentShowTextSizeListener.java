/*
 * Shows a single-choice dialog of small, medium and large text sizes, with the stored choice
 * preselected and the dialog kept in the view's dialog field. Picking an entry is handled by the
 * choice listener created here.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.MenuItem;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.ContentShowView;

public final class ContentShowTextSizeListener implements
		MenuItem.OnMenuItemClickListener {
	final ContentShowView view;

	public ContentShowTextSizeListener(ContentShowView contentshowview) {
		this.view = contentshowview;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuitem) {
		CharSequence[] choices = new CharSequence[3];
		choices[0] = this.view.context.getString(R.string.txtsizesmall);
		choices[1] = this.view.context.getString(R.string.txtsizemedium);
		choices[2] = this.view.context.getString(R.string.txtsizelarge);
		// The stored value is a platform text-appearance style id, defaulting to the small style
		// when nothing is saved.
		int txtSize = this.view.context.getSharedPreferences("htmlshow",
				Context.MODE_PRIVATE).getInt("txtSize",
				android.R.style.TextAppearance_Small);
		int checked;
		if (txtSize == android.R.style.TextAppearance_Small) {
			checked = 0;
		} else if (txtSize == android.R.style.TextAppearance_Medium) {
			checked = 1;
		} else {
			// Any stored id other than small or medium, including an unknown one, preselects large
			// at index 2.
			checked = 2;
		}
		this.view.dialog = new AlertDialog.Builder(this.view.context).setIcon(
				R.drawable.alert_dialog_icon).setTitle(R.string.setfontsize).setSingleChoiceItems(
				choices, checked, new ContentShowTextSizeChoiceListener(this))
				.show();
		return false;
	}
}
