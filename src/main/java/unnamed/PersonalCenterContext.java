/*
 * Bundles the activity and the center view into one immutable pair that is handed to each entry's
 * click listener.
 */
package unnamed;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.view.WeShopPersonalCenterView;

/**
 * The page and activity that the personal center's entries open their actions from.
 */
public final class PersonalCenterContext {
    public final BaseActivity activity;
    public final WeShopPersonalCenterView view;

    public PersonalCenterContext(BaseActivity activity, WeShopPersonalCenterView view) {
        this.activity = activity;
        this.view = view;
    }
}
