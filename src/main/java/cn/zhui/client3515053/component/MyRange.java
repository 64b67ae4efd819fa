/*
 * Builds a row of a minus button, a numeric field and a plus button. RangeTextWatcher is put on
 * the field and RangeDecreaseListener and RangeIncreaseListener on the buttons, each given this
 * view. The field starts at 1, and getValue reads it back as a number. The static getters expose
 * the field, the max and the listener fields to code outside the class.
 */
package cn.zhui.client3515053.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.zhui.client3515053.R;
import unnamed.RangeDecreaseListener;
import unnamed.RangeIncreaseListener;
import unnamed.RangeTextWatcher;

/**
 * A count picker: minus, the count, plus. The count stays from 1 to the max.
 */
public class MyRange extends LinearLayout {
    /** Told of each count typed. */
    public interface ValueListener {
        void onValueChanged(int value);
    }

    private final EditText editText;
    /**
     * The count's upper bound; it is private and has no setter here, so it stays 99999.
     */
    private int max = 99999;
    private ValueListener valueListener;
    private View.OnClickListener increaseListener, decreaseListener;

    public MyRange(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        // A number input type brings up the numeric keyboard and lets only digits be typed.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setText("1");
        // the count field, which the cart's rows look up by this id
        editText.setId(R.id.LIOCPG_QUANTITY);
        editText.addTextChangedListener(new RangeTextWatcher(this));
        addView(button(context, "-", new RangeDecreaseListener(this)));
        addView(editText);
        addView(button(context, "+", new RangeIncreaseListener(this)));
    }

    private static Button button(Context context, String text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /** The count; 1 while the text is not a number. */
    public int getValue() {
        try {
            // Empty text, or text beyond the int range such as "9999999999", throws here and
            // yields 1.
            return Integer.parseInt(editText.getText().toString());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    public static EditText getEditText(MyRange range) { return range.editText; }
    public static int getMax(MyRange range) { return range.max; }
    public static ValueListener getValueListener(MyRange range) { return range.valueListener; }
    public static View.OnClickListener getIncreaseListener(MyRange range) { return range.increaseListener; }
    public static View.OnClickListener getDecreaseListener(MyRange range) { return range.decreaseListener; }
}
