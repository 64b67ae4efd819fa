/*
 * Reuses BaseActivity's frame and adds a ChangeUsernameLayout to the content area once
 * super.onCreate has created it.
 */
package cn.zhui.client3515053;

import android.os.Bundle;

import unnamed.ChangeUsernameLayout;

/**
 * Changes the user name of the account signed in.
 */
public class ChangeUsernameActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content.addView(new ChangeUsernameLayout(this, this));
    }
}
