/*
 * Reads the action and its pay types from the intent and shows one button for each type; a tap
 * calls pay with that type's number. pay shows a loading dialog and runs PayAsyncTask, which can
 * store the server's answer through setPayResponse and reach payHandler, a PayResultHandler built
 * on this activity. One field holds the progress dialog, so each new pay first dismisses the one
 * before.
 */
package cn.zhui.client3515053;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.PayAsyncTask;
import unnamed.PayResponse;
import unnamed.PayResultHandler;

/**
 * The pay types ("PayTypeList") of an action ("ActionItem"): a tap asks the server for that type's pay
 * request and hands it to the wallet; the page closes with the action's uiControl once paid.
 */
public class PaylistActivity extends Activity {
    public ActionItem actionItem;
    /** Where the wallet sends its answer. */
    protected Handler payHandler;
    protected LinearLayout page;
    private PayResponse payResponse;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        // A missing extra becomes an empty ActionItem, so pay is always given an object from here.
        if (actionItem == null) actionItem = new ActionItem();
        payHandler = new PayResultHandler(this);
        page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        // The extra must be a list of ActionItem; if it is missing, the loop throws before the
        // page is shown.
        for (final ActionItem type : (ArrayList<ActionItem>) getIntent().getSerializableExtra("PayTypeList")) {
            Button button = new Button(this);
            button.setText(type.title);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // type is final, so each button's listener keeps its own pay type.
                    pay(type.type);
                }
            });
            page.addView(button);
        }
        setContentView(page);
    }

    /** Fetches the pay request of the pay type (1 Alipay-style, 2 UnionPay-style) and starts that wallet. */
    public void pay(int payType) {
        // Dismissing first means a repeated tap does not leave an earlier dialog open behind the
        // new one, which the field then holds.
        dismissProgress();
        progressDialog = ApiClient.showProgress(this, null, getString(R.string.loading), true);
        new PayAsyncTask(this, actionItem, this, payType).execute();
    }

    public void dismissProgress() {
        // progressDialog is null until the first pay or setProgressDialog, and this does nothing
        // then.
        if (progressDialog != null) progressDialog.dismiss();
    }

    public static PayResponse getPayResponse(PaylistActivity a) { return a.payResponse; }
    public static void setPayResponse(PaylistActivity a, PayResponse response) { a.payResponse = response; }
    public static Handler getPayHandler(PaylistActivity a) { return a.payHandler; }
    public static void setProgressDialog(PaylistActivity a, ProgressDialog dialog) { a.progressDialog = dialog; }
}
