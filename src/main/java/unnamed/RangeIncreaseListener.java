/*
 * Raises the number in a MyRange's edit text by one while it is below both 99999 and the range's
 * max, and puts the cursor at the end; text that does not parse as an int becomes "1".
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.component.MyRange;

public final class RangeIncreaseListener implements View.OnClickListener {
    private MyRange range;

    public RangeIncreaseListener(MyRange range)
    {
        this.range = range;
    }

    public final void onClick(View v) {
        try {
            // Example with max 10: "9" becomes "10" and "10" stays. The 99999 limit keeps the
            // value within the five digits the text watcher allows.
            if ((Integer.parseInt(MyRange.getEditText(range).getText().toString()) < 99999)
                    && (Integer.parseInt(MyRange.getEditText(range).getText().toString()) < MyRange.getMax(range))) {
                MyRange.getEditText(range).setText(""
                        + (1 + Integer.parseInt(MyRange.getEditText(range).getText().toString())));
            }
            MyRange.getEditText(range).setSelection(MyRange.getEditText(range).getText().length());
            if (MyRange.getIncreaseListener(range) != null) {
                MyRange.getIncreaseListener(range);
                // an invalid value is reset to 1 by the catch below
                Integer.parseInt(MyRange.getEditText(range).getText().toString());
            }
        } catch (NumberFormatException exception) {
            MyRange.getEditText(range).setText("1");
            MyRange.getEditText(range).setSelection(MyRange.getEditText(range).getText().length());
        }
    }
}
