/*
 * A picture picker built from the weshop_album layout. The list of already-chosen pictures arrives
 * in the intent. That same list object is handed through the accessors to AlbumController, which
 * lists the album's paths and takes the host's activity results, and to AlbumAdapter, which shows
 * the chosen pictures. Whatever those helpers add to or remove from it is what Done returns, under
 * result code 50000. The count label, camera path and hint animation are kept here so the helpers
 * can update them.
 */
package cn.zhui.client3515053.view;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import unnamed.AlbumAdapter;
import unnamed.AlbumController;
import unnamed.AlbumImage;
import unnamed.CoverInfo;

/**
 * The picture picker: the pictures chosen so far (a tap takes one away) and how many of nine, an
 * album's pictures to choose from after the camera button, and Done, which hands the chosen
 * pictures back (result 50000, "SelectedPics").
 */
public class WeShopAlbumView extends LinearLayout {
    private final BaseActivity activity;
    /**
     * The very list taken from the intent, not a copy. It is null if the intent carried no
     * "SelectedPics" extra.
     */
    private final ArrayList<AlbumImage> images;
    private final AlbumController gallery;
    private final AlbumAdapter albumAdapter;
    /**
     * Fades from 20% to full opacity. With 300 ms and repeat count 3 it plays four times, about
     * 1.2 s in all.
     */
    private final Animation hintAnimation = new AlphaAnimation(0.2f, 1f);
    /**
     * Set and read only through setCameraPath and getCameraPath.
     */
    private String cameraPath;

    public WeShopAlbumView(final BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        // -1 is MATCH_PARENT, so the picker fills its parent both ways.
        setLayoutParams(new LayoutParams(-1, -1));
        inflate(activity, R.layout.weshop_album, this);
        images = activity.getIntent().getParcelableArrayListExtra("SelectedPics");
        // The intent must carry a CoverInfo; album.name is read at once, so a missing extra ends
        // construction with a NullPointerException.
        CoverInfo album = (CoverInfo) activity.getIntent().getSerializableExtra("CoverInfo");
        activity.setTitleText(album.name);
        gallery = new AlbumController(this, album.paths);
        GridView galleryGrid = findViewById(R.id.album_gallery);
        galleryGrid.setAdapter(gallery);
        // The controller serves as both the grid's adapter and its click listener.
        galleryGrid.setOnItemClickListener(gallery);
        albumAdapter = new AlbumAdapter(this);
        ((GridView) findViewById(R.id.album_chosen)).setAdapter(albumAdapter);
        // The label starts at the number already chosen, e.g. 3 pictures give "3/9".
        setImageCount(this, albumAdapter.getCount());
        hintAnimation.setDuration(300);
        hintAnimation.setRepeatCount(3);
        findViewById(R.id.album_done).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The same list is returned under the key it came in with, so the caller reads it
                // back just as it sent it.
                activity.setResult(50000, new Intent().putParcelableArrayListExtra("SelectedPics", images));
                activity.finish();
            }
        });
        // Results of activities started from this screen go to the gallery controller.
        activity.activityResultListener = gallery;
    }

    public static BaseActivity getActivity(WeShopAlbumView v) { return v.activity; }
    public static List<AlbumImage> getImages(WeShopAlbumView v) { return v.images; }
    /**
     * Both accessors return the same controller object.
     */
    public static AlbumController getGalleryState(WeShopAlbumView v) { return v.gallery; }
    public static AlbumController getGalleryAdapter(WeShopAlbumView v) { return v.gallery; }
    public static AlbumAdapter getAlbumAdapter(WeShopAlbumView v) { return v.albumAdapter; }
    /**
     * The text is built from whatever count is passed; nothing here limits it to nine.
     */
    public static void setImageCount(WeShopAlbumView v, int count) { getCountText(v).setText(count + "/9"); }
    /**
     * Looked up on each call rather than kept in a field; getHintView does the same.
     */
    public static TextView getCountText(WeShopAlbumView v) { return v.findViewById(R.id.album_count); }
    public static String getCameraPath(WeShopAlbumView v) { return v.cameraPath; }
    public static void setCameraPath(WeShopAlbumView v, String path) { v.cameraPath = path; }
    public static View getHintView(WeShopAlbumView v) { return v.findViewById(R.id.album_hint); }
    public static Animation getHintAnimation(WeShopAlbumView v) { return v.hintAnimation; }
}
