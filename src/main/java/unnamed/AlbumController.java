/*
 * Drives the album grid and keeps it in step with the album view's list of chosen pictures. Cell 0
 * is always a camera button and cell n shows paths[n-1], so every position is shifted by one. A
 * tap toggles a picture in the selected flags and in the view's image list together. A camera
 * result adds the new file to that list. Both then refresh the view's chosen-picture adapter and
 * this grid. New pictures are inserted just before the last element of the view's list, so that
 * list must end with its add-place entry.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopAlbumView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The album's pictures to choose from, after the camera button; a tap chooses a picture or
 * unchooses it, and a picture the camera took is chosen when it comes back.
 */
public final class AlbumController extends BaseAdapter implements AdapterView.OnItemClickListener, ActivityResultListener {
    final WeShopAlbumView albumView;
    /** The album's pictures, and for each whether it is chosen. */
    public final List<String> paths;
    /**
     * Runs parallel to paths, one flag per path at the same index. It is filled from the view's
     * image list when the adapter is built.
     */
    public final List<Boolean> selected = new ArrayList<Boolean>();

    public AlbumController(WeShopAlbumView albumView, List<String> paths) {
        this.albumView = albumView;
        this.paths = paths;
        // indexOf reads the view's image list, so the view must hold its images before this
        // adapter is built. A path already chosen there starts flagged.
        for (String path : paths) selected.add(indexOf(path) >= 0);
    }

    public int getCount() {
        // One more than the pictures, for the camera button, so an empty album still shows that
        // button.
        return paths.size() + 1;
    }

    public Object getItem(int position) {
        return position == 0 ? null : paths.get(position - 1);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        BaseActivity activity = WeShopAlbumView.getActivity(albumView);
        if (position == 0) {
            Button camera = new Button(activity);
            camera.setText(R.string.take_photo);
            camera.setOnClickListener(new CameraButtonListener(this));
            return camera;
        }
        View cell = LayoutInflater.from(activity).inflate(R.layout.weshop_album_item, null);
        // The cell's selected state marks a chosen picture. The cell is inflated anew on every
        // call, and convertView is not reused.
        cell.setSelected(selected.get(position - 1));
        activity.imageLoader.loadImage(activity, paths.get(position - 1), (ImageView) cell.findViewById(R.id.albumimage), null, 0, 0, null, 5);
        return cell;
    }

    public void onItemClick(AdapterView<?> parent, View cell, int position, long id) {
        // The camera button has its own listener, so a tap on cell 0 does nothing here.
        if (position == 0) return;
        String path = paths.get(position - 1);
        List<AlbumImage> images = WeShopAlbumView.getImages(albumView);
        if (selected.get(position - 1)) {
            // Unchoosing removes the entry at the index indexOf finds for this path in the view's
            // image list.
            images.remove(indexOf(path));
            selected.set(position - 1, false);
        } else if (images.size() < 10) {
            images.add(images.size() - 1, new AlbumImage(1, path));
            selected.set(position - 1, true);
        } else {
            // At the limit the hint view plays its animation and nothing changes, so no refresh
            // follows.
            WeShopAlbumView.getHintView(albumView).startAnimation(WeShopAlbumView.getHintAnimation(albumView));
            return;
        }
        showChosen();
    }

    /** The camera's picture is kept under a name of its own, since the next one is taken to the same file. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 50001 with RESULT_OK is handled.
        if (requestCode != 50001 || resultCode != Activity.RESULT_OK) return;
        File taken = new File(WeShopAlbumView.getCameraPath(albumView));
        File kept = new File(taken.getParent(), "camera" + System.currentTimeMillis() + ".jpg");
        // For example, a photo taken at millisecond 1234 becomes camera1234.jpg in the same
        // folder. If the rename fails, the list is left unchanged.
        if (!taken.renameTo(kept)) return;
        List<AlbumImage> images = WeShopAlbumView.getImages(albumView);
        images.add(images.size() - 1, new AlbumImage(1, kept.getPath()));
        showChosen();
    }

    /**
     * Returns the index in the view's image list of a type 1 entry with this path, or -1. The
     * add-place entry is never matched, because of its type.
     */
    private int indexOf(String path) {
        List<AlbumImage> images = WeShopAlbumView.getImages(albumView);
        for (int i = 0; i < images.size(); i++) if (images.get(i).type == 1 && images.get(i).path.equals(path)) return i;
        return -1;
    }

    private void showChosen() {
        // The view's image count is taken from its adapter's count, then that adapter and this
        // grid both redraw.
        WeShopAlbumView.setImageCount(albumView, WeShopAlbumView.getAlbumAdapter(albumView).getCount());
        WeShopAlbumView.getAlbumAdapter(albumView).notifyDataSetChanged();
        notifyDataSetChanged();
    }
}
