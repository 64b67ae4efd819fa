/*
 * Builds the change-password screen: it inflates the change_password layout into this view, hands
 * the two password inputs to a ChangePasswordClickListener on the submit button, and sets the
 * activity title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3515053.ChangePasswordActivity;
import cn.zhui.client3515053.R;

public final class ChangePasswordLayout extends RelativeLayout {
    /**
     * Kept so ChangePasswordTask can reach the activity for its handler, its preferences and
     * finish.
     */
    final ChangePasswordActivity activity;

    public ChangePasswordLayout(ChangePasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;
        this.inflate(context, R.layout.change_password, this);
        EditText oldPasswordField = (EditText)this.findViewById(R.id.old_password);
        EditText newPasswordField = (EditText)this.findViewById(R.id.new_password);

        ((TextView)this.findViewById(R.id.password_submit)).setOnClickListener(new ChangePasswordClickListener(this, activity, oldPasswordField, newPasswordField));
        activity.showTitle(this.getResources().getString(R.string.change_password), null);
    }
}
