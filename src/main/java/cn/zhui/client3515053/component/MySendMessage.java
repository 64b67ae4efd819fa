/*
 * Inflates the send bar layout into itself, keeps its text input, and gives the send button a
 * SendMessageClickListener built with this view. The callback is set from outside with
 * setSendCallback. The static getters and getMessage expose the callback, the input, the system
 * input method manager and the typed text to code outside the view.
 */
package cn.zhui.client3515053.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.zhui.client3515053.R;
import unnamed.SendMessageClickListener;

/**
 * The box a message is written in, and its Send button, which hands the message on to the callback.
 */
public class MySendMessage extends LinearLayout {
    /** Sends what the box holds. */
    public interface SendCallback {
        void onSend();
    }

    private final EditText input;
    /**
     * Null until setSendCallback is called.
     */
    private SendCallback sendCallback;

    public MySendMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.send_message_bar, this);
        input = (EditText) findViewById(R.id.send_input);
        ((Button) findViewById(R.id.send_button)).setOnClickListener(new SendMessageClickListener(this));
    }

    public static SendCallback getSendCallback(MySendMessage v) {
        return v.sendCallback;
    }

    public void setSendCallback(SendCallback callback) {
        sendCallback = callback;
    }

    public static InputMethodManager getInputMethodManager(MySendMessage v) {
        // Looked up from the view's context on each call rather than stored.
        return (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static EditText getInputView(MySendMessage v) {
        return v.input;
    }

    public String getMessage() {
        return input.getText().toString();
    }

    public void setMessage(String message) {
        input.setText(message);
    }
}
