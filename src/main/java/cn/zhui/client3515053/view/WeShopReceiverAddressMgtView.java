/*
 * Lists the user's delivery addresses. The constructor shows a list passed in the intent, or
 * otherwise fetches it on a worker thread and shows it on the UI thread. The adapter reads the
 * list back through getAddressList, so show() stores it before it creates the adapter. When a
 * detail page comes back after an edit or a new default, the list is fetched again.
 */
package cn.zhui.client3515053.view;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import unnamed.ActivityResultListener;
import unnamed.ApiClient;
import unnamed.ItemOpener;
import unnamed.LoadingDialog;
import unnamed.ReceiverAddressAdapter;
import unnamed.ReceiverResult;

/**
 * The user's delivery addresses (type 210): the list the intent brings under "ReceiverInfo", else
 * the server's. A name picks the address, a phone number opens its detail page.
 */
public class WeShopReceiverAddressMgtView extends ListView {
    private final BaseActivity activity;
    private final LoadingDialog progressDialog;
    private ReceiverResult addressList;

    public WeShopReceiverAddressMgtView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        progressDialog = LoadingDialog.create(activity);
        // The detail page returns 10003 when it made an address the default, 10001 when one was edited.
        activity.activityResultListener = new ActivityResultListener() {
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Any other request or result code leaves the shown list as it is.
                if (requestCode == 60234 && (resultCode == 10001 || resultCode == 10003)) load();
            }
        };
        ReceiverResult given = (ReceiverResult) activity.getIntent().getSerializableExtra("ReceiverInfo");
        // A list passed in by the caller saves a server round trip.
        if (given != null) show(given);
        else load();
    }

    /**
     * Shows the dialog first; the worker thread never touches views and posts its outcome to the
     * activity's handler.
     */
    private void load() {
        progressDialog.show();
        new Thread() {
            public void run() {
                ReceiverResult result = null;
                try {
                    // Any failure is logged and leaves result null, which show() turns into the
                    // generic load-failed message.
                    result = ApiClient.fetchDefaultReceiver(activity);
                } catch (Exception e) {
                    ApiClient.logError("address", "list", e);
                }
                final ReceiverResult loaded = result;
                activity.handler.post(new Runnable() {
                    public void run() {
                        progressDialog.dismiss();
                        show(loaded);
                    }
                });
            }
        }.start();
    }

    private void show(ReceiverResult result) {
        // A null result means the fetch threw; a result whose status is not successful shows the
        // server's own message and status.
        if (result == null || !result.status.success) {
            ItemOpener.showError(activity, result == null ? activity.getString(R.string.load_failed) : result.status.message,
                    result == null ? null : result.status);
            return;
        }
        // Must be stored before the adapter is built, because the adapter reads it through
        // getAddressList.
        addressList = result;
        setAdapter(new ReceiverAddressAdapter(this, activity));
    }

    public static ReceiverResult getAddressList(WeShopReceiverAddressMgtView view) { return view.addressList; }
    public static Dialog getProgressDialog(WeShopReceiverAddressMgtView view) { return view.progressDialog; }
}
