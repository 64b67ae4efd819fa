/*
 * Base adapter for a list view's items. row() inflates or reuses the shared item layout, sizes and
 * loads the picture and sets the title, and getView then adds the price and the Delete button.
 * Subclasses override getView and call row() for their own item types. The list view and context
 * fields are package-visible, so the favourite removal listeners and task can reach them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.CListFullView;

/**
 * The rows of a list's items: picture, title and price. Style 1 shows a larger picture, style 2 adds
 * a Delete button.
 */
public class FullItemAdapter extends BaseAdapter {
    /**
     * Items are cast by each subclass: to GridItem here and to ImageEntry in the feed adapter.
     */
    ArrayList items;
    final CListFullView listView;
    final BaseActivity context;
    private final int itemStyle;

    public FullItemAdapter(CListFullView listView, BaseActivity context, int itemStyle, ArrayList items) {
        this.listView = listView;
        this.context = context;
        this.itemStyle = itemStyle;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridItem item = (GridItem) items.get(position);
        View row = row(convertView, item.image, item.title);
        TextView price = (TextView) row.findViewById(R.id.price);
        // Set visible on every call, so a reused row always shows the price.
        price.setVisibility(View.VISIBLE);
        price.setText(item.price.getDisplayText());
        View delete = row.findViewById(R.id.delete);
        // The listener is attached even when the button is hidden, but a GONE view receives no
        // taps.
        delete.setVisibility(itemStyle == 2 ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new FavoriteRemoveListener(this, item));
        return row;
    }

    /** A row of the list item layout showing the picture and title. */
    protected View row(View convertView, String image, String title) {
        // Inflated with a null parent, so the layout root's own layout parameters are not applied.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.listitemlayout, null);
        ImageView icon = (ImageView) row.findViewById(R.id.icon);
        // Style 1 uses a third of the screen width; other styles use 95dp converted to pixels. For
        // example, a screen 1080 pixels wide gives 360 pixels for style 1.
        int size = itemStyle == 1 ? context.screenWidth / 3 : DensityUtil.dipToPx(context, 95);
        icon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        context.imageLoader.loadImage(context, ApiClient.getImageUrl(context, image, size, size), icon, context.imageCache, size, size, null, 0);
        ((TextView) row.findViewById(R.id.title)).setText(title);
        return row;
    }
}
