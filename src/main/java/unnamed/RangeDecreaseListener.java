/*
 * Lowers the number in a MyRange's edit text by one, never below 1, and puts the cursor at the
 * end; text that does not parse as an int is replaced with "1".
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3515053.component.MyRange;

public final class RangeDecreaseListener implements View.OnClickListener {

    private MyRange range;

    public RangeDecreaseListener(MyRange range)
    {
        this.range = range;
    }

    public final void onClick(View v) {
        try {
            int i = Integer.parseInt(MyRange.getEditText(range).getText().toString());
            // Example: "3" becomes "2", while "1" stays as it is, so 1 is the lowest value this
            // button reaches.
            if (i > 1 ) {
                EditText editText = MyRange.getEditText(range);
                i--;
                editText.setText(""+i);
                MyRange.getEditText(range).setSelection(MyRange.getEditText(range).getText().length());
            }
            if (MyRange.getDecreaseListener(range) != null) {
                MyRange.getDecreaseListener(range);
                // an invalid value is reset to 1 by the catch below
                Integer.parseInt(MyRange.getEditText(range).getText().toString());
            }
        } catch (NumberFormatException e) {
            MyRange.getEditText(range).setText("1");
            MyRange.getEditText(range).setSelection(MyRange.getEditText(range).getText().length());
        }
    }
}
