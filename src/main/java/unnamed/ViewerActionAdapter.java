/*
 * Lists ActionItems for ImageViewerActivity as rows of an icon and a name. getView reuses a row
 * only when its tag is a RowHolder, otherwise inflates row_room and caches its image and name
 * views in a new holder; then the item's type picks the drawable, the string and the click
 * listener. The list is the caller's own, not copied, so changes to it show only after
 * notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3515053.ImageViewerActivity;
import cn.zhui.client3515053.R;

import java.util.ArrayList;

/**
 * Action entries for the image viewer; each row's icon, label and click depend on the item's type.
 */
public final class ViewerActionAdapter extends BaseAdapter {
    // 外部容器
    final ImageViewerActivity activity;
    private LayoutInflater inflater;
    // 数据源
    private ArrayList items;
    // 上下文
    Context context;

    // 构造函数
    public ViewerActionAdapter(ImageViewerActivity activity, Context context, ArrayList items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Position doubles as the id, so ids follow list order rather than the item.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder = null;
        // 重用 convertView
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof RowHolder) {
            holder = (RowHolder) convertView.getTag();
        } else {
            // Reached also when the old view's tag is null or not a RowHolder; that view is then
            // dropped and a fresh row is inflated.
            holder = new RowHolder(this);
            // Inflated with a null root, so this call does not attach the row to parent.
            convertView = inflater.inflate(R.layout.row_room, null);
            holder.image = (ImageView) convertView.findViewById(R.id.row_room_image);
            holder.name = (TextView) convertView.findViewById(R.id.row_room_name);
            convertView.setTag(holder);
        }

        // 切换
        ActionItem item = (ActionItem) items.get(position);
        // Only types 100 (home) and 105 (coupon) are filled in; any other type leaves the image,
        // text and click listener the reused row already had.
        switch (item.type) {
            // item came from casting the list entry, so an entry that is not an ActionItem throws
            // before this switch.
            case 100:
                holder.image.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.welcome));
                holder.name.setText(activity.getResources().getString(R.string.home));
                // A new listener is set on every bind, replacing the one the reused row held for
                // its earlier position.
                convertView.setOnClickListener(new HomeClickListener(this));
                break;
            case 105:
                holder.image.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.coupon));
                holder.name.setText(activity.getResources().getString(R.string.get_coupon));
                convertView.setOnClickListener(new CouponItemClickListener(this));
                break;
        }
        return convertView;
    }
}
