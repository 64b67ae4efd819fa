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
		CharSequence[] arrayOfCharSequence = new CharSequence[3];
		arrayOfCharSequence[0] = this.view.context.getString(R.string.txtsizesmall);
		arrayOfCharSequence[1] = this.view.context.getString(R.string.txtsizemedium);
		arrayOfCharSequence[2] = this.view.context.getString(R.string.txtsizelarge);
		// The stored value is a TextAppearance style id, defaulting to Small.
		int j = this.view.context.getSharedPreferences("htmlshow",
				Context.MODE_PRIVATE).getInt("txtSize",
				android.R.style.TextAppearance_Small);
		int i;
		// Small maps to choice 0 and Medium to 1. Any other stored id, including Large or an
		// unknown one, preselects 2.
		if (j == android.R.style.TextAppearance_Small) {
			i = 0;
		} else if (j == android.R.style.TextAppearance_Medium) {
			i = 1;
		} else {
			i = 2;
		}
		this.view.dialog = new AlertDialog.Builder(this.view.context).setIcon(
				R.drawable.alert_dialog_icon).setTitle(R.string.setfontsize).setSingleChoiceItems(
				arrayOfCharSequence, i, new ContentShowTextSizeChoiceListener(this))
				.show();
		return false;
	}
}
