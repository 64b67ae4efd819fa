/*
 * Shows one saved address from the intent's "ReceiverInfo" and offers two actions: edit it or make
 * it the default. The edit and set-default listeners get this view and use the static accessors
 * for its activity, dialog, handler and receiver. When an edit is saved, the activity result is
 * passed straight back up, so the calling list can reload.
 */
package cn.zhui.client3515053.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import unnamed.ActivityResultListener;
import unnamed.EditAddressClickListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;
import unnamed.SetDefaultAddressClickListener;

/** One delivery address (type 200004), to edit or to make the default. */
public class WeShopReceiverAddressDetailView extends LinearLayout {
    private final BaseActivity activity;
    private final ReceiverInfo receiver;
    private final LoadingDialog dialog;

    public WeShopReceiverAddressDetailView(final BaseActivity activity) {
        super(activity);
        this.activity = activity;
        // The intent must carry the address; every field below is read from it.
        receiver = (ReceiverInfo) activity.getIntent().getSerializableExtra("ReceiverInfo");
        dialog = LoadingDialog.create(activity);
        LayoutInflater.from(activity).inflate(R.layout.address_detail, this);
        ((TextView) findViewById(R.id.detail_name)).setText(receiver.receiverName);
        ((TextView) findViewById(R.id.detail_phone)).setText(receiver.mobileNumber);
        ((TextView) findViewById(R.id.detail_address)).setText(receiver.fullAddress);
        ((TextView) findViewById(R.id.detail_post_code)).setText(receiver.postCode);
        // The default marker shows only for the address that already is the default.
        findViewById(R.id.detail_default).setVisibility(receiver.isDefault ? View.VISIBLE : View.GONE);
        findViewById(R.id.detail_edit).setOnClickListener(new EditAddressClickListener(this));
        findViewById(R.id.detail_set_default).setOnClickListener(new SetDefaultAddressClickListener(this));
        // A saved edit goes back to the list, which then loads the addresses again.
        activity.activityResultListener = new ActivityResultListener() {
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Only a saved edit (request 60234, result 10001) counts; cancelled or other
                // results leave the page open.
                if (requestCode != 60234 || resultCode != 10001) return;
                // The edit's result data is passed up unchanged, so the list sees the same code it
                // would have seen from the editor.
                activity.setResult(10001, data);
                activity.finish();
            }
        };
    }

    /**
     * Accessors for the click listeners, which run the edit and the set-default call.
     */
    public static BaseActivity getActivity(WeShopReceiverAddressDetailView view) { return view.activity; }
    public static Dialog getDialog(WeShopReceiverAddressDetailView view) { return view.dialog; }
    public static Handler getHandler(WeShopReceiverAddressDetailView view) { return view.activity.handler; }
    public static ReceiverInfo getReceiver(WeShopReceiverAddressDetailView view) { return view.receiver; }
}
