/*
 * Builds the evaluation screen from a layout, wires the character counter, the add-picture button
 * and the submit button, and takes over the activity's result and action callbacks. The listener
 * classes each hold this view and reach its state only through the static accessors. That state is
 * the list of chosen pictures, the albums found by loadData, and the list of uploaded pictures.
 * loadData walks the phone's picture store once and groups paths by album name.
 */
package cn.zhui.client3515053.view;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import unnamed.ActionItem;
import unnamed.ActivityResultHandler;
import unnamed.AlbumImage;
import unnamed.CharCounterWatcher;
import unnamed.CoverInfo;
import unnamed.EvaluationDismissListener;
import unnamed.EvaluationImageClickListener;
import unnamed.EvaluationRefreshCallback;
import unnamed.SelectedPicAdapter;
import unnamed.SubmitClickListener;
import unnamed.UploadResult;

/**
 * Writing an evaluation: a rating, up to nine of the phone's pictures, uploaded as they are
 * chosen, and a text of up to 140 characters; sent as the finish of an order, or as a comment.
 */
public class WeShopEvaluationView extends LinearLayout {
    private final BaseActivity activity;
    private final ActionItem actionItem;
    private final Handler handler = new Handler();
    /** The chosen pictures, and last the place to add more. */
    private ArrayList selectedPics = new ArrayList();
    /**
     * Null until setPicAdapter is called; nothing in this class creates it.
     */
    private SelectedPicAdapter picAdapter;
    /**
     * Rebuilt by loadData on each call; read through getCoverList.
     */
    private final ArrayList<CoverInfo> coverList = new ArrayList<CoverInfo>();
    /**
     * Starts empty; other code reaches it only through getUploadedPics, which hands out this same
     * list.
     */
    private final ArrayList<UploadResult> uploadedPics = new ArrayList<UploadResult>();

    public WeShopEvaluationView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        actionItem = activity.currentAction;
        // -1 is MATCH_PARENT, so the view fills its parent in both directions.
        setLayoutParams(new LayoutParams(-1, -1));
        // The layout has to be inflated before any of the findViewById-based accessors below are
        // used.
        inflate(activity, R.layout.weshop_evaluation, this);
        // The placeholder goes in before any real picture, so the list is never empty.
        selectedPics.add(new AlbumImage(0, ""));
        CharCounterWatcher counter = new CharCounterWatcher(this);
        getMessageEdit(this).addTextChangedListener(counter);
        // Run once by hand so the counter shows the right value for the text already in the box,
        // before any typing.
        counter.afterTextChanged(getMessageEdit(this).getText());
        getAddPicView(this).setOnClickListener(new EvaluationImageClickListener(this));
        findViewById(R.id.evaluation_submit).setOnClickListener(new SubmitClickListener(this, actionItem));
        // These replace whatever listeners the activity held before, so results and action
        // callbacks now come to this view.
        activity.activityResultListener = new ActivityResultHandler(this);
        activity.actionCallback = new EvaluationRefreshCallback(this);
    }

    /** Finds the albums of the phone's pictures, the album of the newest picture first. */
    public static void loadData(WeShopEvaluationView v, ActionItem item) {
        // Cleared first, so calling this again replaces the albums instead of adding them twice.
        v.coverList.clear();
        Cursor cursor = v.activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // With no cursor, coverList stays empty.
        if (cursor == null) return;
        LinkedHashMap<String, CoverInfo> albums = new LinkedHashMap<String, CoverInfo>();
        while (cursor.moveToNext()) {
            // Column 1 is the album name and column 0 the file path, in the order of the
            // projection. Rows come newest first, and the LinkedHashMap keeps first-seen order.
            // For pictures a (Camera), b (Screenshots) and c (Camera), newest first, the result is
            // Camera [a, c] and then Screenshots [b].
            CoverInfo album = albums.get(cursor.getString(1));
            if (album == null) {
                album = new CoverInfo();
                album.name = cursor.getString(1);
                albums.put(album.name, album);
            }
            album.paths.add(cursor.getString(0));
        }
        cursor.close();
        v.coverList.addAll(albums.values());
    }

    /**
     * Shows a one-button alert; pressing OK goes to EvaluationDismissListener with this view.
     */
    public static void showMessage(WeShopEvaluationView v, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, new EvaluationDismissListener(v)).show();
    }

    public static BaseActivity getActivity(WeShopEvaluationView v) { return v.activity; }
    public static ActionItem getActionItem(WeShopEvaluationView v) { return v.actionItem; }
    public static Handler getHandler(WeShopEvaluationView v) { return v.handler; }
    /**
     * Returns the live list, not a copy; setSelectedPics swaps in a new list object.
     */
    public static ArrayList getSelectedPics(WeShopEvaluationView v) { return v.selectedPics; }
    public static void setSelectedPics(WeShopEvaluationView v, ArrayList pics) { v.selectedPics = pics; }
    public static View getAddPicView(WeShopEvaluationView v) { return v.findViewById(R.id.evaluation_add_pic); }
    public static GridView getPicGrid(WeShopEvaluationView v) { return v.findViewById(R.id.relative_imageList); }
    public static SelectedPicAdapter getPicAdapter(WeShopEvaluationView v) { return v.picAdapter; }
    public static void setPicAdapter(WeShopEvaluationView v, SelectedPicAdapter adapter) { v.picAdapter = adapter; }
    public static View getMessageLayout(WeShopEvaluationView v) { return v.findViewById(R.id.evaluation_message); }
    public static TextView getCounterText(WeShopEvaluationView v) { return v.findViewById(R.id.evaluation_counter); }
    public static EditText getMessageEdit(WeShopEvaluationView v) { return v.findViewById(R.id.evaluation_text); }
    public static List<CoverInfo> getCoverList(WeShopEvaluationView v) { return v.coverList; }
    public static List<UploadResult> getUploadedPics(WeShopEvaluationView v) { return v.uploadedPics; }
    /**
     * Zero stars counts as not rated; any rating above 0 counts as rated.
     */
    public static boolean isRated(WeShopEvaluationView v) { return ((RatingBar) v.findViewById(R.id.evaluation_rating)).getRating() > 0; }
    /**
     * The actionParam of the action that was current when this view was built.
     */
    public static String getOrderParams(WeShopEvaluationView v) { return v.actionItem.actionParam; }
    public static InputMethodManager getInputManager(WeShopEvaluationView v) {
        return (InputMethodManager) v.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
