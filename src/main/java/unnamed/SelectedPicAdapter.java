/*
 * Backs the evaluation's picture grid with the list it is given. getView draws either an add cell
 * or a picture tile, and a tile turns opaque only after PicProcessTask changes its status and
 * notifies the adapter.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopEvaluationView;

import java.util.ArrayList;

/**
 * The pictures chosen for an evaluation, faint until uploaded; the last cell adds more.
 */
public final class SelectedPicAdapter extends BaseAdapter {
    private final WeShopEvaluationView view;
    /**
     * A raw list; getPic casts each element to AlbumImage, so any other element fails there with
     * ClassCastException.
     */
    private final ArrayList pics;

    public SelectedPicAdapter(WeShopEvaluationView view, ArrayList pics) {
        this.view = view;
        this.pics = pics;
    }

    public AlbumImage getPic(int position) {
        return (AlbumImage) pics.get(position);
    }

    public int getCount() {
        return pics.size();
    }

    public Object getItem(int position) {
        return pics.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds a new view on every call and never reuses convertView; every cell is a square 72dip
     * wide, converted to pixels by DensityUtil.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseActivity activity = WeShopEvaluationView.getActivity(view);
        int size = DensityUtil.dipToPx(activity, 72);
        AlbumImage pic = getPic(position);
        // Any type other than 1 is drawn as the add cell, whose click goes to
        // EvaluationImageClickListener.
        if (pic.type != 1) {
            TextView add = new TextView(activity);
            add.setLayoutParams(new AbsListView.LayoutParams(size, size));
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(0xFFE0E0E0);
            add.setText(R.string.add_pictures);
            add.setOnClickListener(new EvaluationImageClickListener(view));
            return add;
        }
        ImageView image = new ImageView(activity);
        image.setLayoutParams(new AbsListView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Drawn at 0.4 alpha until PicProcessTask marks the picture 100.
        image.setAlpha(pic.status == 100 ? 1f : 0.4f);
        // Loads from the picture's path at the cell's pixel size.
        activity.imageLoader.loadImage(activity, pic.path, image, null, size, size, null, 0);
        return image;
    }
}
