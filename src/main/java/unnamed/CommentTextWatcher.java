/*
 * Limits a comment input to 140 characters and shows its length followed by a suffix string in the
 * counter view. Text longer than 140 is cut to its first 140 characters, and the counter colour is
 * red when a cut happens and the normal counter colour otherwise.
 */
package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.ActionView;

public final class CommentTextWatcher implements TextWatcher {
	
	private ActionView actionView;
	private CommentItemView commentHolder;
	
	public CommentTextWatcher(ActionView view,CommentItemView holder) {
		actionView = view;
		commentHolder = holder;
	}
	
	@Override
	public final void afterTextChanged(Editable editable) {
		// Second cut once the edit has settled; e.g. pasting 150 characters leaves characters 0 to
		// 139.
		if(commentHolder.input.getText().length() > 140) {
			commentHolder.input.setText(commentHolder.input.getText().subSequence(0, 140));
		}
	}
	@Override
	public final void beforeTextChanged(CharSequence s, int start,int count, int after) {
	}
	@Override
	public final void onTextChanged(CharSequence s, int start,int before, int count) {
		// Calling setText on the input re-enters this watcher, so after a cut the counter is
		// rewritten with 140 before the colour below is set.
		commentHolder.counter.setText(commentHolder.input.getText().length()+actionView.getResources().getString(R.string.counter_suffix));
		// Cut the text to 140 characters and mark the counter red
		if(commentHolder.input.getText().length()>140){
			commentHolder.input.setText(commentHolder.input.getText().subSequence(0, 140));
			commentHolder.counter.setTextColor(Color.RED);
		}
		else{
			commentHolder.counter.setTextColor(actionView.getResources().getColor(R.color.counter));
		}
	}

}
