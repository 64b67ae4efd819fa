/*
 * Reuses FullItemAdapter's row building for feed entries and categories, casting each item to
 * ImageEntry instead of GridItem.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.CListFullView;

/** The rows of a feed's entries, or of a list's categories: picture and title. */
public final class FullFeedAdapter extends FullItemAdapter {
    public FullFeedAdapter(CListFullView listView, BaseActivity context, int itemStyle, ArrayList items) {
        super(listView, context, itemStyle, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageEntry entry = (ImageEntry) items.get(position);
        View row = row(convertView, entry.image, entry.title);
        // Price and Delete come from the shared layout and are hidden, so a feed row shows only
        // the picture and title.
        row.findViewById(R.id.price).setVisibility(View.GONE);
        row.findViewById(R.id.delete).setVisibility(View.GONE);
        return row;
    }
}
