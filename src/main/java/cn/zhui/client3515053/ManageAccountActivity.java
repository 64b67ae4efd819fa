/*
 * Puts the account layout into BaseActivity's content area; listView is public and left unset
 * here, for the layout or its listeners to assign and use.
 */
package cn.zhui.client3515053;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountLayout;

/**
 * The account's pages: change name, change password, sign in, user info.
 */
public class ManageAccountActivity extends BaseActivity {
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content.addView(new ManageAccountLayout(this, this));
    }
}
