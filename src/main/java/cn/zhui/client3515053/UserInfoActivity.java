/*
 * Fills the inherited content area with a LogoutDialogParent, given this activity twice, at full
 * width and as tall as its contents.
 */
package cn.zhui.client3515053;

import android.os.Bundle;
import android.widget.LinearLayout;

import unnamed.LogoutDialogParent;

/**
 * The user signed in, and signing out or in.
 */
public class UserInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content.addView(new LogoutDialogParent(this, this), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
