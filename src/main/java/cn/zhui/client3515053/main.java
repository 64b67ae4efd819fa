/*
 * Launcher activity. onCreate builds a scrolling vertical list in the inherited content area,
 * registers itself as the reload callback and starts the first load. onReload fetches the home
 * group from ApiClient on a new thread and posts show to the handler. show either prints an error
 * line, or adds one row for each item and puts the new home tabs into the menu and the tab bar.
 */
package cn.zhui.client3515053;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ActionGroup;
import unnamed.ActionHolder;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ReloadCallback;

/**
 * The launcher: the home items the server offers, and its tabs.
 */
public class main extends BaseActivity implements ReloadCallback {
    /** The home's tabs; every page's menu offers them too. */
    public static ArrayList<ActionItem> homeTabs = new ArrayList<ActionItem>();
    public boolean loggedIn;
    private ActionHolder holder;
    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(R.string.app_name));
        holder = new ActionHolder(this);
        ScrollView scroll = new ScrollView(this);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        content.addView(scroll);
        reloadCallback = this;
        onReload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Copied from the application-wide flag each time the activity comes to the front.
        loggedIn = MyApplication.isLoggedIn;
    }

    public static main getSession(main home) {
        return home;
    }

    /** Loads the home items in the background and shows them. */
    @Override
    public void onReload() {
        new Thread() {
            public void run() {
                ActionGroup group = null;
                try {
                    group = ApiClient.getHome(main.this);
                } catch (Exception e) {
                    // A failed load leaves group null, which show turns into the load-failed text.
                    ApiClient.logError("main", "home", e);
                }
                final ActionGroup loaded = group;
                handler.post(new Runnable() {
                    public void run() {
                        show(loaded);
                    }
                });
            }
        }.start();
    }

    private void show(ActionGroup group) {
        list.removeAllViews();
        if (group == null || !group.status.success) {
            TextView message = new TextView(this);
            message.setText(group == null ? getString(R.string.load_failed) : group.status.message);
            list.addView(message);
            return;
        }
        for (ActionItem item : group.items) list.addView(holder.createRow(item));
        // The old tabs are removed before homeTabs is replaced, so a reload does not duplicate
        // menu entries; at this point homeTabs still refers to the previous list.
        menuEntries.removeAll(homeTabs);
        homeTabs = group.buttons;
        menuEntries.addAll(homeTabs);
        ((BaseAdapter) menuBar.list.getAdapter()).notifyDataSetChanged();
        setTabs(homeTabs);
    }
}
