/*
 * Click handler bound to one fixed index; a tap asks the given BaseActivity to select that item,
 * passing true as the second argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.BaseActivity;

public final class ActivityIndexClickListener2 implements View.OnClickListener {
    private BaseActivity activity;
    private int index;

    public ActivityIndexClickListener2(BaseActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        this.activity.selectItem(this.index, true);
    }
}
