/*
 * Builds the home screen's clickable rows. Each ActionItem becomes a horizontal row of a 40dp icon
 * and an 18sp title. A tap on the row goes to an ActionClickListener that holds this holder and
 * the item.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3515053.main;

/**
 * Holds the home screen for its rows, and makes a row for each home item.
 */
public final class ActionHolder {
    public Context context;
    public main view;

    public ActionHolder(main view) {
        // The home screen serves both as the Context for new views and as the owner of the
        // imageLoader that fills the icons.
        this.context = view;
        this.view = view;
    }

    public View createRow(ActionItem item) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Padding and icon size are given in dp and converted to pixels for this screen, so rows
        // look the same size on every density.
        int padding = DensityUtil.dipToPx(context, 8);
        row.setPadding(padding, padding, padding, padding);
        ImageView icon = new ImageView(context);
        int size = DensityUtil.dipToPx(context, 40);
        row.addView(icon, new LinearLayout.LayoutParams(size, size));
        // An empty iconUrl skips loading and leaves the icon blank. The loader is asked for the
        // same 40dp pixel size the icon is laid out at.
        if (!item.iconUrl.equals(""))
            view.imageLoader.loadImage(context, item.iconUrl, icon, null, size, size, null, 0);
        TextView title = new TextView(context);
        title.setText(item.title);
        title.setTextSize(18);
        title.setPadding(padding, 0, 0, 0);
        row.addView(title);
        row.setOnClickListener(new ActionClickListener(this, item));
        return row;
    }
}
