/*
 * Edits one delivery address, either new or an existing one. The constructor reads the intent:
 * with "IsModify" it edits the passed "ReceiverInfo" and fills the fields from it; otherwise it
 * starts from an empty ReceiverInfo and only presets the default box from "IsFirst". The area row
 * and the save button hand this view to their listeners, and the activity's result listener
 * receives the area picker's answer. Those listeners read and write the form through the static
 * accessors at the end, which is the only way outside code reaches the private fields.
 */
package cn.zhui.client3515053.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import unnamed.AddAddressClickListener;
import unnamed.AddressNoOpDialogClickListener;
import unnamed.AreaItem;
import unnamed.CityPickResultListener;
import unnamed.LoadingDialog;
import unnamed.ReceiverInfo;
import unnamed.SaveAddressClickListener;

/**
 * The address form: a new address (type 211), or with "IsModify" the intent's "ReceiverInfo" to
 * edit (type 213). The area row opens the area picker.
 */
public class WeShopReceiverAddressAddView extends FrameLayout {
    /**
     * The loading dialog, kept public so the save listener can show and dismiss it around the
     * server call.
     */
    public Dialog dialog;
    private final BaseActivity activity;
    private final ReceiverInfo receiver;
    private final boolean edit;
    private ArrayList<AreaItem> cityList;
    private final TextView provinceText;
    private final TextView cityText;
    private final TextView districtText;
    private final EditText addressInput;
    private final EditText nameInput;
    private final EditText mobileInput;
    private final EditText postCodeInput;
    private final CheckBox defaultBox;

    public WeShopReceiverAddressAddView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        Intent intent = activity.getIntent();
        edit = intent.getBooleanExtra("IsModify", false);
        // When editing, the receiver is the intent's own object, so the save listener can update
        // it in place; a new address gets a fresh empty one.
        receiver = edit ? (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo") : new ReceiverInfo();
        dialog = LoadingDialog.create(activity);
        LayoutInflater.from(activity).inflate(R.layout.address_add, this);
        provinceText = (TextView) findViewById(R.id.add_province);
        cityText = (TextView) findViewById(R.id.add_city);
        districtText = (TextView) findViewById(R.id.add_district);
        addressInput = (EditText) findViewById(R.id.add_address);
        nameInput = (EditText) findViewById(R.id.add_name);
        mobileInput = (EditText) findViewById(R.id.add_mobile);
        postCodeInput = (EditText) findViewById(R.id.add_post_code);
        defaultBox = (CheckBox) findViewById(R.id.add_default);
        findViewById(R.id.add_area).setOnClickListener(new AddAddressClickListener(this));
        findViewById(R.id.add_save).setOnClickListener(new SaveAddressClickListener(this));
        // Replaces whatever result listener the activity held before, so area-picker results reach
        // this form.
        activity.activityResultListener = new CityPickResultListener(this);
        // For a new address nothing more is filled; "IsFirst" decides whether the box starts
        // checked.
        if (!edit) {
            defaultBox.setChecked(intent.getBooleanExtra("IsFirst", false));
            return;
        }
        // fullAddress starts with the three area names, as SaveAddressClickListener joins them.
        String[] parts = receiver.fullAddress.split(" ", 4);
        // With limit 4 the remainder stays whole, spaces included: "P C D 12 Long Road" gives P,
        // C, D and "12 Long Road". With fewer than three spaces the area rows stay empty and the
        // user must pick the area again.
        if (parts.length == 4) {
            provinceText.setText(parts[0]);
            cityText.setText(parts[1]);
            districtText.setText(parts[2]);
        }
        addressInput.setText(receiver.address);
        nameInput.setText(receiver.receiverName);
        mobileInput.setText(receiver.mobileNumber);
        postCodeInput.setText(receiver.postCode);
        defaultBox.setChecked(receiver.isDefault);
    }

    /**
     * Shows the message in a one-button alert whose button does nothing more than close it.
     */
    public static void showError(WeShopReceiverAddressAddView view, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
                .setPositiveButton(R.string.dialog_ok, new AddressNoOpDialogClickListener(view)).show();
    }

    /**
     * Static accessors give the listener classes the view's private state; they return the live
     * objects, not copies.
     */
    public static BaseActivity getActivity(WeShopReceiverAddressAddView view) { return view.activity; }
    public static ReceiverInfo getReceiver(WeShopReceiverAddressAddView view) { return view.receiver; }
    public static Handler getHandler(WeShopReceiverAddressAddView view) { return view.activity.handler; }
    public static boolean isDefault(WeShopReceiverAddressAddView view) { return view.defaultBox.isChecked(); }
    public static boolean isEdit(WeShopReceiverAddressAddView view) { return view.edit; }
    public static ArrayList<AreaItem> getCityList(WeShopReceiverAddressAddView view) { return view.cityList; }
    /**
     * Set once the area picker has loaded the cities of the chosen province, then read back by the
     * picker listeners.
     */
    public static void setCityList(WeShopReceiverAddressAddView view, ArrayList<AreaItem> cityList) { view.cityList = cityList; }
    public static TextView getProvinceText(WeShopReceiverAddressAddView view) { return view.provinceText; }
    public static TextView getCityText(WeShopReceiverAddressAddView view) { return view.cityText; }
    public static TextView getDistrictText(WeShopReceiverAddressAddView view) { return view.districtText; }
    public static EditText getAddressInput(WeShopReceiverAddressAddView view) { return view.addressInput; }
    public static EditText getNameInput(WeShopReceiverAddressAddView view) { return view.nameInput; }
    public static EditText getMobileInput(WeShopReceiverAddressAddView view) { return view.mobileInput; }
    public static EditText getPostCodeInput(WeShopReceiverAddressAddView view) { return view.postCodeInput; }
}
