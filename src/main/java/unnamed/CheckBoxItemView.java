/*
 * Form row that inflates form_check_item into itself and keeps a reference to its checkbox, so
 * callers can set and read its state directly.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.ActionView;

public final class CheckBoxItemView extends LinearLayout{
 
	public CheckBox checkBox;

	public CheckBoxItemView(ActionView view,Context context) {
		super(context);
	    LayoutInflater.from(context).inflate(R.layout.form_check_item, this, true);
	    this.checkBox = ((CheckBox)findViewById(R.id.cb_checkbox));
	}

}
