/*
 * Holds app-wide state in static fields that pages read and write directly. onCreate records the
 * instance, and a non-empty "loginstr" saved in the "login" preferences is copied into
 * ServerConfig and marks the user as signed in. It then starts the map engine. activityStack keeps
 * the open activities so cleanup can finish them all at once.
 */
package cn.zhui.client3515053;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;

import com.baidu.mapapi.BMapManager;

import unnamed.GeneralListener;
import unnamed.ResetPermissionTask;
import unnamed.ServerConfig;
import unnamed.UserInfo;

/**
 * The app's state shared by its pages.
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    /** The activity in front, for dialogs raised outside it. */
    public static Context currentContext;
    public static boolean isLoggedIn;
    /**
     * Both links start as empty strings, not null.
     */
    public static String primaryLink = "";
    public static String secondaryLink = "";
    public static boolean simpleMode;
    public static ActivityStack activityStack = new ActivityStack();
    /**
     * This starts true, and ResetPermissionTask and setPermissionChecked can change it.
     */
    public boolean permissionOk = true;
    public static UserInfo currentUser;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        String saved = getSharedPreferences("login", 0).getString("loginstr", "");
        if (!saved.equals("")) {
            ServerConfig.loginStr = saved;
            isLoggedIn = true;
        }
        startMapEngine();
    }

    /** Starts the map SDK: the key is not taken as checked until the SDK's key check passes. There is no key. */
    void startMapEngine() {
        // run is called directly, so the task finishes on this thread before the map SDK is
        // initialised.
        new ResetPermissionTask(this).run();
        new BMapManager(this).init(null, new GeneralListener());
    }

    public static void setPermissionChecked(MyApplication application, boolean checked) {
        application.permissionOk = checked;
    }

    public void cleanup() {
        activityStack.finishAll();
    }

    /** The activities that are open, oldest first. */
    public static final class ActivityStack extends ArrayList<Activity> {
        public void finishAll() {
            // The loop goes over a copy, so finishing an activity that changes the stack cannot
            // upset it; clear then empties the stack either way.
            for (Activity activity : new ArrayList<Activity>(this)) activity.finish();
            clear();
        }
    }
}
