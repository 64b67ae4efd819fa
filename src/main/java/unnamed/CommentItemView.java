/*
 * Comment form row that inflates form_comment_item into itself and keeps references to its avatar,
 * send button, text input and character counter; CommentTextWatcher keeps the counter in step with
 * the input.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.ActionView;

public final class CommentItemView extends LinearLayout {

	public ImageView avatar;
	public Button sendButton;
	public EditText input;
	public TextView counter;
	
	public CommentItemView(ActionView view,Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.form_comment_item, this, true);
		this.avatar = ((ImageView)findViewById(R.id.img_avatar));
		this.sendButton = ((Button)findViewById(R.id.btn_send));
		this.input = ((EditText)findViewById(R.id.et_input));
		this.counter = ((TextView)findViewById(R.id.tv_count));
	}

}
