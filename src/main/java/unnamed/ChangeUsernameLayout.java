package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3515053.ChangeUsernameActivity;

public final class ChangeUsernameLayout extends RelativeLayout {
    final ChangeUsernameActivity activity;

    public ChangeUsernameLayout(ChangeUsernameActivity activity, Context context) {
        super(context);
        this.activity = activity;
        this.inflate(context, 2130903057, this);
        EditText newUsernameField = (EditText)this.findViewById(2131361864);
        EditText passwordField = (EditText)this.findViewById(2131361865);

        ((TextView)this.findViewById(2131361867)).setOnClickListener(new ChangeUsernameClickListener(this, activity, newUsernameField, passwordField));
        activity.showTitle(this.getResources().getString(2131165349), null);
    }
}
