/*
 * View holder caching one slide-menu row's icon and label views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class MenuItemHolder {
    ImageView icon;
    TextView label;

    MenuItemHolder(MenuAdapter adapter) {
    }
}
