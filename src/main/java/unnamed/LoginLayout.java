package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3515053.LoginActivity;

public final class LoginLayout extends RelativeLayout {
    final LoginActivity activity;

    public LoginLayout(LoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
        this.inflate(context, 2130903105, this);
        EditText usernameField = (EditText)this.findViewById(2131361929);
        EditText passwordField = (EditText)this.findViewById(2131362063);

        ((TextView)this.findViewById(2131362064)).setOnClickListener(new LoginClickListener(this, activity, usernameField, passwordField));
        activity.showTitle(this.getResources().getString(2131165356), null);
    }
}
