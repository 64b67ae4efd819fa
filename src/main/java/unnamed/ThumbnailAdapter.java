/*
 * Shows each PhotoItem as a square thumbnail one eighth of the screen width, loaded through the
 * context's image loader. Each thumbnail gets a click listener that opens that photo's user. The
 * position doubles as the item id.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3515053.view.WeShopDetailPageView;

import java.util.ArrayList;

//简单的缩略图展示适配器
public final class ThumbnailAdapter extends BaseAdapter {
	
	final WeShopDetailPageView pageView;
    
    private ArrayList items;

    public ThumbnailAdapter(WeShopDetailPageView pageView, ArrayList items) {
    	this.pageView = pageView;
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        PhotoItem item = (PhotoItem) items.get(position);
        // A new ImageView is made on every call, ignoring the recycled view; for a null item the
        // recycled view, which may itself be null, is returned unchanged.
        if (item != null) {
            ImageView thumbView = new ImageView(pageView.mContext);
            // On a 720-pixel-wide screen each thumbnail is 90 by 90 pixels.
            thumbView.setLayoutParams(new AbsListView.LayoutParams(pageView.mContext.screenWidth / 8,
                    pageView.mContext.screenWidth / 8));

            //装载小缩略图
            pageView.mContext.imageLoader.loadImage(pageView.mContext, item.thumbUrl, thumbView, pageView.mContext.screenWidth
                    / 8, pageView.mContext.screenWidth / 8, null, 0);

            //设置图片点击事件
            thumbView.setOnClickListener(new ThumbnailClickListener(this, item));

            view = thumbView;
        }
        return view;
    }
}
