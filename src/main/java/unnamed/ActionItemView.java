/*
 * Form row that inflates form_action_item into itself and keeps references to its left and right
 * content panels, icon and action button, so callers fill them without repeating lookups.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.ActionView;

public final class ActionItemView extends LinearLayout {
 
	public RelativeLayout leftPanel;
	public RelativeLayout rightPanel;
    public ImageView icon;
	public Button actionButton;
	  
	public ActionItemView(ActionView view, Context context) {
		super(context);
		// Passing true attaches the layout to this LinearLayout, so the findViewById calls below
		// search the inflated children.
		LayoutInflater.from(context).inflate(R.layout.form_action_item, this, true);
	    this.leftPanel = ((RelativeLayout)findViewById(R.id.rl_content_left));
	    this.rightPanel = ((RelativeLayout)findViewById(R.id.rl_content_right));
	    this.icon = ((ImageView)findViewById(R.id.img_icon));
	    this.actionButton = ((Button)findViewById(R.id.btn_action));
	}
	
}
