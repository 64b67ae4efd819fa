/*
 * Adds the sign-in form to the content area from BaseActivity, and getHandler exposes the base
 * handler so code outside the class can post to it.
 */
package cn.zhui.client3515053;

import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginLayout;

/**
 * Signs in with a user name and a password.
 */
public class LoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content.addView(new LoginLayout(this, this));
    }

    public static Handler getHandler(LoginActivity activity) {
        return activity.handler;
    }
}
