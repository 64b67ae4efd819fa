/*
 * Keeps a MyRange's text at most five characters long and no larger than the range's max, and
 * reports each number to the range's value listener after a change; text that does not parse is
 * not reported.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3515053.component.MyRange;

public final class RangeTextWatcher implements TextWatcher {

    private MyRange range;

    public RangeTextWatcher(MyRange range) {
        this.range = range;
    }

    /**
     * Empty or non-numeric text throws NumberFormatException here, which is swallowed so the
     * listener is simply not called.
     */
    public final void afterTextChanged(Editable editable) {
        try {
            if (MyRange.getValueListener(range) != null)
                MyRange.getValueListener(range).onValueChanged(Integer.parseInt(MyRange
                        .getEditText(range).getText().toString()));
        } catch (NumberFormatException e) {
        }
    }

    public final void beforeTextChanged(CharSequence text, final int start, int before, int count) {
    }

    public final void onTextChanged(CharSequence text, final int start, int before, final int count) {

        // Example: typing "123456" is cut to "12345", and with max 100 it then becomes "100"; each
        // setText makes this watcher run again on the new text.
        if(text.length() > 5)
            MyRange.getEditText(range).setText(text.subSequence(0, 5));
        if((text.length() != 0) && (Integer.parseInt(MyRange.getEditText(range).getText().toString()) > MyRange.getMax(range)) )
            MyRange.getEditText(range).setText(""+MyRange.getMax(range));

        MyRange.getEditText(range).setSelection(MyRange.getEditText(range).getText().length());
    }
}
