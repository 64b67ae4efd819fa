/*
 * Builds the change-username screen: it inflates change_username into this view, wires its submit
 * button to a ChangeUsernameClickListener carrying the new-name and password inputs, and sets the
 * activity title.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3515053.ChangeUsernameActivity;
import cn.zhui.client3515053.R;

public final class ChangeUsernameLayout extends RelativeLayout {
    /**
     * Package-visible and handed, through this layout, to the click listener created below.
     */
    final ChangeUsernameActivity activity;

    public ChangeUsernameLayout(ChangeUsernameActivity activity, Context context) {
        super(context);
        this.activity = activity;
        this.inflate(context, R.layout.change_username, this);
        EditText newUsernameField = (EditText)this.findViewById(R.id.new_username);
        EditText passwordField = (EditText)this.findViewById(R.id.username_password);

        ((TextView)this.findViewById(R.id.username_submit)).setOnClickListener(new ChangeUsernameClickListener(this, activity, newUsernameField, passwordField));
        activity.showTitle(this.getResources().getString(R.string.change_username), null);
    }
}
