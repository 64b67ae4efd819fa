/*
 * Inflates the phone sign-in layout, keeps the phone field, the code field and the send-code
 * button, and hangs one click listener on each of four controls. Each listener holds this view and
 * uses the static accessors to read the inputs, post work through the activity's handler, reach
 * the keyboard service and show alerts.
 */
package cn.zhui.client3515053.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import unnamed.NoOpDialogClickListener;
import unnamed.PhoneLoginClickListener;
import unnamed.PrimaryLinkClickListener;
import unnamed.SecondaryLinkClickListener;
import unnamed.SendCodeClickListener;

/**
 * Sign-in by phone: a code is sent to the phone, and the code signs the user in.
 */
public class WeShopLoginView extends LinearLayout {
    private final BaseActivity activity;
    private final EditText phoneInput;
    private final EditText codeInput;
    private final TextView sendCodeButton;

    public WeShopLoginView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        // Inflation has to come first; the findViewById calls below depend on it.
        inflate(activity, R.layout.weshop_login, this);
        phoneInput = (EditText) findViewById(R.id.phone_input);
        codeInput = (EditText) findViewById(R.id.code_input);
        sendCodeButton = (TextView) findViewById(R.id.send_code);
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
        findViewById(R.id.phone_login).setOnClickListener(new PhoneLoginClickListener(this));
        findViewById(R.id.primary_link).setOnClickListener(new PrimaryLinkClickListener(this));
        findViewById(R.id.secondary_link).setOnClickListener(new SecondaryLinkClickListener(this));
    }

    public static BaseActivity getActivity(WeShopLoginView view) { return view.activity; }

    public static EditText getPhoneInput(WeShopLoginView view) { return view.phoneInput; }

    public static EditText getCodeInput(WeShopLoginView view) { return view.codeInput; }

    public static TextView getSendCodeButton(WeShopLoginView view) { return view.sendCodeButton; }

    /**
     * Returns the activity's own handler, not one created by this view.
     */
    public static Handler getUiHandler(WeShopLoginView view) { return view.activity.handler; }

    /**
     * Fetched fresh from the activity on each call.
     */
    public static InputMethodManager getInputMethodManager(WeShopLoginView view) {
        return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Shows a titled alert whose single button goes to NoOpDialogClickListener with this view.
     */
    public static void showMessage(WeShopLoginView view, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setTitle(R.string.alert_title).setMessage(message)
                .setPositiveButton(R.string.identify, new NoOpDialogClickListener(view)).show();
    }
}
