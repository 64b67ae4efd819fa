/*
 * Reads two flags from the intent and sets an OptionListLayout as the content; the layout and its
 * listeners use the public listView, handler and flags. setupList fills listView with the
 * settings, account, update and log-out rows, each paired with a number, and leaves out the
 * account row when "HideAccount" is set. getProgressDialog makes one loading dialog on its first
 * call and returns that same dialog afterwards.
 */
package cn.zhui.client3515053;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListLayout;

/**
 * The options list: local settings, manage account, update check and log out.
 */
public class OptionListActivity extends Activity {
    public ListView listView;
    /** Set when the manage-account row is hidden, so that the rows below keep their icons. */
    public boolean shiftMenuIcons;
    public boolean isFromUserInfo;
    public Handler handler = new Handler();
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
        // The flag is read from "HideAccount"; when it is true, setupList drops the account row.
        shiftMenuIcons = getIntent().getBooleanExtra("HideAccount", false);
        setContentView(new OptionListLayout(this, this));
    }

    public static ProgressDialog getProgressDialog(OptionListActivity activity) {
        // Made on first use, with its message set once.
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setMessage(activity.getString(R.string.loading));
        }
        return activity.progressDialog;
    }

    /**
     * listView must be assigned before this runs. With HideAccount set, the list has three rows:
     * settings, update and log out.
     */
    public static void setupList(OptionListActivity activity) {
        ArrayList<OptionItem> items = new ArrayList<OptionItem>();
        items.add(new OptionItem(activity, activity.getString(R.string.option_settings), 2));
        if (!activity.shiftMenuIcons) items.add(new OptionItem(activity, activity.getString(R.string.option_account), 5));
        items.add(new OptionItem(activity, activity.getString(R.string.option_update), 3));
        items.add(new OptionItem(activity, activity.getString(R.string.option_logout), 7));
        activity.listView.setAdapter(new OptionListAdapter(activity, activity, items));
    }
}
