/*
 * Reuses BaseActivity's frame and adds a ChangePasswordLayout to the content area once
 * super.onCreate has built it. getHandler gives access to the inherited main-thread handler.
 */
package cn.zhui.client3515053;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordLayout;

/**
 * Changes the password of the account signed in.
 */
public class ChangePasswordActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content.addView(new ChangePasswordLayout(this, this));
    }

    public static Handler getHandler(ChangePasswordActivity activity) {
        return activity.handler;
    }
}
