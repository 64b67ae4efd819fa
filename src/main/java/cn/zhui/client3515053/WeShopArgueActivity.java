/*
 * Builds in code a four-line message box above a row of submit and back buttons, places them in
 * the inherited content area and prepares a loading dialog. The buttons' listeners are built with
 * the activity itself. The static accessors expose the dialog, the typed message and the opening
 * action to code that holds the activity, since those fields are private.
 */
package cn.zhui.client3515053;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.ActionItem;
import unnamed.ArgueBackClickListener;
import unnamed.ArgueSubmitClickListener;
import unnamed.LoadingDialog;

/** A dispute about an order: what went wrong is sent with the order's parameters; the page closes with 60235 once it is taken. */
public class WeShopArgueActivity extends BaseActivity {
    private EditText messageInput;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        messageInput = new EditText(this);
        // A fixed id lets the system save and restore the typed text when the activity is
        // recreated.
        messageInput.setId(R.id.argue_message);
        messageInput.setHint(R.string.argue_hint);
        messageInput.setMinLines(4);
        page.addView(messageInput);
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(button(this, R.string.argue_submit, new ArgueSubmitClickListener(this)));
        buttons.addView(button(this, R.string.back, new ArgueBackClickListener(this)));
        page.addView(buttons);
        content.addView(page, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        loadingDialog = LoadingDialog.create(this);
    }

    public static Dialog getLoadingDialog(WeShopArgueActivity a) { return a.loadingDialog; }
    public static EditText getMessageInput(WeShopArgueActivity a) { return a.messageInput; }
    /** The action that opened the page: its parameters name the order. */
    public static ActionItem getOrder(WeShopArgueActivity a) { return a.currentAction; }
}
