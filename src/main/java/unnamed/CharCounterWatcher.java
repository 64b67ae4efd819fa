/*
 * Keeps the evaluation view's counter text showing how many of 140 characters remain, recomputed
 * from the whole text after each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopEvaluationView;

/**
 * 文字数字更新器
 */
public final class CharCounterWatcher implements TextWatcher {
    
    private WeShopEvaluationView view;
    
    public CharCounterWatcher(WeShopEvaluationView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        //do nothing
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        //do nothing
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The value is not clamped, so 150 characters show -10; the '#' in the chars_left string
        // is replaced by this number.
        int remaining = 140 - editable.length();

        //剩余可输入字数，最多140
        WeShopEvaluationView.getCounterText(view).setText(WeShopEvaluationView.getActivity(view).
                getString(R.string.chars_left).replace("#", String.valueOf(remaining)));
    }
}
