/*
 * Adapter that shows each GridItem of the grid view's list as a square image cell whose side is
 * the grid's cell size. Each bind loads the item's image from a URL built for that size, and a
 * click hands the item to ImageItemClickListener. For later pages, GridRefreshTask points items at
 * the grid's list and calls notifyDataSetChanged instead of building a new adapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.component.MyGridImageView;
import cn.zhui.client3515053.view.CListGridView;

import java.util.ArrayList;

/**
 * 
 * 表示ImageView item的适配器
 *
 */
public final class GridImageAdapter extends BaseAdapter {

	/**
	 * Package-visible so GridRefreshTask can reassign it when a later page is appended.
	 */
	ArrayList items;
	private CListGridView view;
	BaseActivity activity;

	GridImageAdapter(CListGridView gridView, BaseActivity activity) {
		this.view = gridView;
		items = CListGridView.getGridItems(gridView);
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
		GridItem item = (GridItem) items.get(position);
		// Only a new cell is sized here; a recycled convertView is reused as it is and only gets a
		// new image and click listener.
		if (convertView == null) {
			if (item == null) {
				return imageView;
			}
			imageView = new MyGridImageView(activity, true);
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					CListGridView.getCellSize(view), CListGridView.getCellSize(view)));
			imageView.setAdjustViewBounds(false);
		} else {
			imageView = (MyGridImageView) convertView;
		}
		// The cell size is passed as both width and height, both for building the URL and to the
		// loader, so the image matches the square cell.
		activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, item.image, 
				CListGridView.getCellSize(view), CListGridView.getCellSize(view)), 
				imageView, activity.imageCache, CListGridView.getCellSize(view),
				CListGridView.getCellSize(view), null, 0);
		imageView.setClickable(true);
		// A new listener is set on every bind because a recycled cell would otherwise keep the
		// listener of the item it showed before.
		imageView.setOnClickListener(new ImageItemClickListener(this, item));
		return imageView;
	}

}
