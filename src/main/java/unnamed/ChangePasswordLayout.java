package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3515053.ChangePasswordActivity;

public final class ChangePasswordLayout extends RelativeLayout {
    final ChangePasswordActivity activity;

    public ChangePasswordLayout(ChangePasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;
        this.inflate(context, 2130903063, this);
        EditText oldPasswordField = (EditText)this.findViewById(2131361880);
        EditText newPasswordField = (EditText)this.findViewById(2131361881);

        ((TextView)this.findViewById(2131361882)).setOnClickListener(new ChangePasswordClickListener(this, activity, oldPasswordField, newPasswordField));
        activity.showTitle(this.getResources().getString(2131165350), null);
    }
}
