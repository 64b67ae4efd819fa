/*
 * render clears the layout, inflates one grid_text_item row per ActionItem and tags each row with
 * its item; the single onClick reads that tag and opens it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;

/** Draws a module's items into its item layout, a row each with icon and title; a row opens its action. */
public final class ModuleItemRenderer implements View.OnClickListener {
    private final LinearLayout layout;
    private BaseActivity activity;

    public ModuleItemRenderer(LinearLayout layout) {
        this.layout = layout;
    }

    public void render(ModuleResult data, BaseActivity activity) {
        // Stored because onClick has no other way to reach the activity; each render replaces it.
        this.activity = activity;
        // Clearing first makes a repeated render replace the rows instead of appending to them.
        layout.removeAllViews();
        for (ActionItem item : data.items) {
            View row = View.inflate(activity, R.layout.grid_text_item, null);
            ((TextView) row.findViewById(R.id.grid_text_item)).setText(item.title);
            // An item with an empty icon url gets no image request; the others load at 32 by 32.
            if (item.iconUrl.length() > 0)
                activity.imageLoader.loadImage(activity, item.iconUrl, (ImageView) row.findViewById(R.id.map_text_image), 32, 32, null, 0);
            // The tag lets one shared listener tell the rows apart.
            row.setTag(item);
            row.setOnClickListener(this);
            layout.addView(row);
        }
    }

    @Override
    public void onClick(View row) {
        ItemOpener.open(activity, (ActionItem) row.getTag(), null);
    }
}
