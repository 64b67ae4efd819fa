/*
 * Adapter that shows the grid view's ImageEntry list as square, centred image cells at the grid's
 * cell size. Each bind loads the entry's image from a URL resized to that size. Clicking a cell
 * goes through GridItemClickListener, which reloads the grid filtered to that entry's category.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.component.MyGridImageView;
import cn.zhui.client3515053.view.CListGridView;

import java.util.ArrayList;

public final class GridItemAdapter extends BaseAdapter {

	/**
	 * Reassigned by GridRefreshTask when a later page appends more entries.
	 */
	ArrayList items;
	private BaseActivity activity;
	/**
	 * Package-visible for GridItemClickListener, which changes this grid's query and reloads it.
	 */
	final CListGridView view;

	GridItemAdapter(CListGridView gridView, BaseActivity activity) {
		this.view = gridView;
		this.items = CListGridView.getImageEntries(gridView);
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MyGridImageView imageView = null;
		if (convertView == null) {
			ImageEntry item = (ImageEntry) items.get(position);
			if (item == null) {
				return imageView;
			}
			imageView = new MyGridImageView(activity, true);
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					CListGridView.getCellSize(view), CListGridView.getCellSize(view)));
			imageView.setAdjustViewBounds(false);
			// CENTER draws the image without scaling, in the middle of the cell.
			imageView.setScaleType(ImageView.ScaleType.CENTER);

		} else {
			imageView = (MyGridImageView) convertView;
		}
		// The item is looked up again here because the lookup above runs only for new cells, and
		// recycled cells need it too.
		ImageEntry item = (ImageEntry) items.get(position);
		activity.imageLoader.loadImage(activity, ApiClient.resizeImageUrl(activity, item.image, CListGridView.getCellSize(view)),
				imageView, activity.imageCache,CListGridView.getCellSize(view),
				0, null, 0);
		
		imageView.setClickable(true);
		imageView.setOnClickListener(new GridItemClickListener(this,item));
		return imageView;
	}

}
