/*
 * Renders a server-defined page into a padded vertical container inside the scroll view. render
 * stores the activity, action and group, installs FormStateSaver and ActionViewResultListener on
 * the activity, and posts ActionLayoutBuilder, so building happens after render returns. Rows are
 * added through addImageItem according to item kind: text, spinner and comment rows become
 * FormSlots, check rows become LabelPairs, and photo and file rows keep their views in fields. A
 * button sends every row's value, found by valueOf, as query parameters, while list pages show
 * their choices in a dialog and page further with LoadMoreRunnable.
 */
package cn.zhui.client3515053.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import unnamed.ActionCheckChangeListener;
import unnamed.ActionImageClickListener;
import unnamed.ActionDialogClickListener;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ActionItemView;
import unnamed.ActionLayoutBuilder;
import unnamed.ActionViewResultListener;
import unnamed.ApiClient;
import unnamed.CameraCaptureClickListener;
import unnamed.CatalogSpinnerListener;
import unnamed.CheckBoxItemView;
import unnamed.ClearImageClickListener;
import unnamed.ClearPhotoClickListener;
import unnamed.CommentItemView;
import unnamed.CommentTextWatcher;
import unnamed.DensityUtil;
import unnamed.FormSlot;
import unnamed.FormStateSaver;
import unnamed.IgnoreEditorActionListener;
import unnamed.ImageItem;
import unnamed.ItemOpener;
import unnamed.LabelPair;
import unnamed.ListOption;
import unnamed.LoadingDialog;
import unnamed.PickFileClickListener;

/**
 * A page the server defines: a form of rows and buttons (mode 0, built by ActionLayoutBuilder), or
 * a list of choices to pick from.
 */
public class ActionView extends ScrollView {
    /**
     * Bound to the looper of the thread that builds the view, so work posted here runs on that
     * thread.
     */
    public Handler handler = new Handler();
    private BaseActivity activity;
    private ActionItem actionItem;
    private ActionGroup group;
    private LinearLayout container;
    /**
     * One entry for each check row; valueOf matches a row's key against a pair's title and sends
     * the pair's subtitle.
     */
    private final ArrayList<LabelPair> labelPairs = new ArrayList<LabelPair>();
    /**
     * Rows whose value is read from a view (text fields, comment inputs and spinners), in the
     * order they were added.
     */
    private final ArrayList<FormSlot> formSlots = new ArrayList<FormSlot>();
    private final Detail detail = new Detail();
    private LoadingDialog loadingDialog;
    /**
     * The last page of choices fetched; LoadMoreRunnable asks for the next page and raises this
     * only when that load succeeds.
     */
    private int page = 1;
    /** The form values the activity saved before it was made anew. */
    private Bundle savedState;
    private boolean loaded;
    private boolean hasPendingResult;
    private int pendingRequestCode;
    private int pendingResultCode;
    private Intent pendingIntent;
    /**
     * The chosen file and photo; null means nothing is chosen, and valueOf then sends nothing for
     * that row.
     */
    private Uri fileUri;
    private Uri photoUri;
    private TextView fileHint;
    private TextView fileName;
    private PhotoViews photoViews;

    /** What the page hands on to the actions it opens. */
    public static final class Detail {
        public String param = "";
    }

    public static final class PhotoViews {
        public ImageView image;
        public View container;
    }

    public ActionView(Context context) {
        super(context);
    }

    /**
     * Must be called once before anything else, because every other method reads the fields it
     * sets; a second call would add a second child to the scroll view, which ScrollView rejects.
     */
    public void render(BaseActivity activity, ActionItem action, ActionGroup group, int mode) {
        this.activity = activity;
        this.actionItem = action;
        this.group = group;
        detail.param = action.actionParam;
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtil.dipToPx(activity, 8);
        container.setPadding(padding, padding, padding, padding);
        addView(container);
        loadingDialog = LoadingDialog.create(activity);
        activity.saveStateCallback = new FormStateSaver(this);
        activity.activityResultListener = new ActionViewResultListener(this);
        // Saved values are taken before the layout is built, since savedText and the spinner setup
        // read them.
        savedState = activity.savedState;
        // Posted rather than run, so the layout is built after render returns, on the handler's
        // thread.
        handler.post(new ActionLayoutBuilder(this));
    }

    /** Takes a photo or a file chosen on a page this form started. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 1, the picture is read back from camera.jpg under the app's external
        // files folder, decoded whole and shown in the photo preview.
        if (requestCode == 1) {
            File photo = new File(Environment.getExternalStorageDirectory(), "Android/data/" + activity.getPackageName() + "/files/camera.jpg");
            setPhotoUri(this, Uri.fromFile(photo));
            photoViews.image.setImageBitmap(BitmapFactory.decodeFile(photo.getPath()));
            photoViews.container.setVisibility(VISIBLE);
        } else if (requestCode == 3 && data != null && data.getData() != null) {
            // Request code 3 needs a returned URI; its last path segment is shown as the file name
            // in place of the no-file hint, and other codes are ignored.
            setFileUri(this, data.getData());
            fileName.setText(data.getData().getLastPathSegment());
            fileName.setVisibility(VISIBLE);
            fileHint.setVisibility(GONE);
        }
    }

    /**
     * Adds the views for one row, chosen by exact match on item.kind; any other kind shows the
     * title, followed by ": value" when a value is present.
     */
    public static void addImageItem(ActionView v, LinearLayout container, final ImageItem item, int index) {
        BaseActivity a = v.activity;
        String kind = item.kind;
        if (kind.equals("text")) {
            container.addView(v.label(item.title));
            EditText edit = new EditText(a);
            edit.setSingleLine();
            edit.setOnEditorActionListener(new IgnoreEditorActionListener(v));
            // A saved value from before recreation wins over the server's value, even when the
            // saved value is empty.
            edit.setText(v.savedText(item));
            container.addView(edit);
            v.formSlots.add(new FormSlot(item, edit));
        } else if (kind.equals("check")) {
            container.addView(v.label(item.title));
            v.labelPairs.add(new LabelPair(v, item.key, item.value));
            for (ListOption option : item.options) {
                CheckBoxItemView row = new CheckBoxItemView(v, a);
                row.checkBox.setText(option.label);
                row.checkBox.setTag(option);
                // Both sides are wrapped in commas so only whole values match: with value "1,12,",
                // option 12 is checked and option 2 is not, and the last value matches only when
                // item.value ends with a comma.
                row.checkBox.setChecked(("," + item.value).contains("," + option.value + ","));
                row.checkBox.setOnCheckedChangeListener(new ActionCheckChangeListener(v, item));
                container.addView(row);
            }
        } else if (kind.equals("spinner")) {
            container.addView(v.label(item.title));
            Spinner spinner = new Spinner(a);
            // The slot is made first because the choices are read from slot.options, not from the
            // item.
            FormSlot slot = new FormSlot(item, spinner);
            ArrayList<String> labels = new ArrayList<String>();
            int selected = 0;
            for (ListOption option : slot.options) {
                // Remembers the index of the option equal to the item's value; with no match the
                // first option stays selected, and with duplicates the last match wins.
                if (option.value.equals(item.value)) selected = labels.size();
                labels.add(option.label);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(a, R.layout.spinner_item, labels);
            adapter.setDropDownViewResource(R.layout.spinner_item);
            spinner.setAdapter(adapter);
            // A position saved under the item's key overrides the server's choice.
            spinner.setSelection(v.savedState != null ? v.savedState.getInt(item.key, selected) : selected);
            container.addView(spinner);
            v.formSlots.add(slot);
        } else if (kind.equals("comment")) {
            CommentItemView row = new CommentItemView(v, a);
            if (item.iconUrl.length() > 0)
                a.imageLoader.loadImage(a, item.iconUrl, row.avatar, null, 64, 64, null, 0);
            row.input.setHint(item.title);
            row.input.setOnEditorActionListener(new IgnoreEditorActionListener(v));
            row.input.addTextChangedListener(new CommentTextWatcher(v, row));
            row.input.setText(v.savedText(item));
            // Sending from a comment row submits every row of the group, with the comment item as
            // the action, and not only this comment.
            row.sendButton.setOnClickListener(v.new SendClickListener(item));
            container.addView(row);
            v.formSlots.add(new FormSlot(item, row.input));
        } else if (kind.equals("image")) {
            ActionItemView row = new ActionItemView(v, a);
            a.imageLoader.loadImage(a, item.iconUrl, row.icon, null, 64, 64, null, 0);
            row.icon.setOnClickListener(new ActionImageClickListener(v, item));
            row.rightPanel.addView(v.label(item.title));
            row.actionButton.setText(R.string.open);
            row.actionButton.setOnClickListener(v.new OpenClickListener(item));
            container.addView(row);
        } else if (kind.equals("photo")) {
            container.addView(v.label(item.title));
            container.addView(BaseActivity.button(a, R.string.take_photo, new CameraCaptureClickListener(v)));
            LinearLayout preview = new LinearLayout(a);
            preview.setVisibility(GONE);
            // Only one photo row is tracked; a second photo row replaces these fields, so results
            // go to the last preview built, and the same holds for the file row below.
            v.photoViews = new PhotoViews();
            v.photoViews.container = preview;
            v.photoViews.image = new ImageView(a);
            preview.addView(v.photoViews.image, new LinearLayout.LayoutParams(DensityUtil.dipToPx(a, 96), DensityUtil.dipToPx(a, 96)));
            preview.addView(BaseActivity.button(a, R.string.clear, new ClearPhotoClickListener(v)));
            container.addView(preview);
        } else if (kind.equals("file")) {
            container.addView(v.label(item.title));
            LinearLayout row = new LinearLayout(a);
            v.fileHint = v.label(a.getString(R.string.no_file));
            v.fileName = v.label("");
            v.fileName.setVisibility(GONE);
            row.addView(v.fileHint);
            row.addView(v.fileName);
            row.addView(BaseActivity.button(a, R.string.choose_file, new PickFileClickListener(v)));
            row.addView(BaseActivity.button(a, R.string.clear, new ClearImageClickListener(v)));
            container.addView(row);
        } else {
            container.addView(v.label(item.value.length() > 0 ? item.title + ": " + item.value : item.title));
        }
    }

    /** Lets each spinner with a catalog take its choices by the value of the spinner above it. */
    public static void finishItems(ActionView v) {
        // Pairs each spinner that has a catalog id with the spinner just before it in formSlots,
        // skipping other slots. For spinners A, B and C, where B and C have catalogs, A's
        // selection drives B and B's drives C; the first spinner has nothing before it and is
        // never driven.
        FormSlot selector = null;
        for (FormSlot slot : v.formSlots) {
            if (!(slot.view instanceof Spinner)) continue;
            if (selector != null && slot.item.catalogId.length() > 0)
                ((Spinner) selector.view).setOnItemSelectedListener(new CatalogSpinnerListener(v, slot, selector));
            selector = slot;
        }
    }

    /** A page of another mode offers the choices of its status to pick from. */
    public static void addGroup(ActionView v, LinearLayout container, ActionGroup group) {
        // Lists the status items' titles, then a load-more entry while the status is not at its
        // end, and a close entry last; three items with more pages give five entries.
        ArrayList<CharSequence> choices = new ArrayList<CharSequence>();
        for (ActionItem choice : group.status.items) choices.add(choice.title);
        if (!group.status.isEnd) choices.add(v.activity.getString(R.string.load_more));
        choices.add(v.activity.getString(R.string.close));
        CharSequence[] array = choices.toArray(new CharSequence[0]);
        new AlertDialog.Builder(v.activity).setTitle(v.actionItem.title)
                .setItems(array, new ActionDialogClickListener(v, group.status, array)).show();
    }

    /** Sends the form's values, row by row, with the button's action. */
    public static void onActionButtonClick(ActionView v, Context context, ActionItem button, ArrayList items) {
        // Each entry must be an ImageItem or the cast throws. Rows for which valueOf returns null
        // are left out, while an empty string is still sent as "key=". For key "name" and value "a
        // b" the fragment is "&name=a%20b".
        StringBuilder params = new StringBuilder();
        for (Object row : items) {
            ImageItem item = (ImageItem) row;
            String value = v.valueOf(item);
            if (value != null) params.append('&').append(Uri.encode(item.key)).append('=').append(Uri.encode(value));
        }
        // The button's own action is opened with the collected fragment as its extra parameter.
        openAction(v, v.activity, button, params.toString());
    }

    public static void openAction(ActionView v, BaseActivity activity, ActionItem action, String param) {
        // Opens through ItemOpener.openWithFlag, passing null for its last two arguments.
        ItemOpener.openWithFlag(activity, action, param, null, null);
    }

    /**
     * Looks first at form slots, then at check pairs, then at the photo or file choice, and
     * returns the first value found; null means the row has nothing to send.
     */
    private String valueOf(ImageItem item) {
        // Items are matched by identity, so only the same ImageItem object that built a slot
        // matches it.
        for (FormSlot slot : formSlots) {
            if (slot.item != item) continue;
            if (!(slot.view instanceof Spinner)) return ((EditText) slot.view).getText().toString();
            int position = ((Spinner) slot.view).getSelectedItemPosition();
            // A spinner with nothing selected (position -1), or with a position beyond its
            // options, sends an empty string rather than null.
            return position >= 0 && position < slot.options.size() ? slot.options.get(position).value : "";
        }
        // Check rows are matched by key, not by identity.
        for (LabelPair pair : labelPairs)
            if (pair.title.equals(item.key)) return pair.subtitle;
        Uri chosen = item.kind.equals("photo") ? photoUri : item.kind.equals("file") ? fileUri : null;
        // Only the last path segment of the URI is sent; for a photo taken by the camera that is
        // "camera.jpg".
        return chosen == null ? null : chosen.getLastPathSegment();
    }

    private String savedText(ImageItem item) {
        return savedState != null && savedState.containsKey(item.key) ? savedState.getString(item.key) : item.value;
    }

    private TextView label(String text) {
        TextView label = new TextView(activity);
        label.setText(text);
        return label;
    }

    private final class SendClickListener implements View.OnClickListener {
        private final ImageItem item;

        SendClickListener(ImageItem item) {
            this.item = item;
        }

        public void onClick(View view) {
            onActionButtonClick(ActionView.this, view.getContext(), item, group.items);
        }
    }

    private final class OpenClickListener implements View.OnClickListener {
        private final ImageItem item;

        OpenClickListener(ImageItem item) {
            this.item = item;
        }

        public void onClick(View view) {
            // Opens the row's item as an action with no extra parameters, unlike sending, which
            // collects the form.
            openAction(ActionView.this, activity, item, "");
        }
    }

    /** Fetches the next page of choices, then offers them all again. */
    private final class LoadMoreRunnable implements Runnable {
        /**
         * Does the network fetch on whatever thread runs it and applies the results through
         * handler.post, so group and page change only on the handler's thread.
         */
        public void run() {
            ActionGroup next = null;
            try {
                // Asks for page + 1 by appending it to the action's parameters; with page 1 the
                // fragment ends in "&Page=2".
                next = ApiClient.getAction(activity, actionItem.zid, actionItem.actionId, actionItem.sourceId,
                        actionItem.actionParam + "&Page=" + (page + 1), actionItem, false);
            } catch (Exception e) {
                ApiClient.logError("ActionView", "more", e);
            }
            final ActionGroup loaded = next;
            handler.post(new Runnable() {
                public void run() {
                    loadingDialog.dismiss();
                    // On failure a toast shows, page stays the same and the same choices are
                    // offered again, so the user can retry.
                    if (loaded == null || !loaded.status.success) {
                        Toast.makeText(activity, loaded == null ? activity.getString(R.string.load_failed) : loaded.status.message, Toast.LENGTH_LONG).show();
                    } else {
                        // New choices are appended to the existing status and its end flag is
                        // replaced, so the next dialog lists every page fetched so far.
                        page++;
                        group.status.items.addAll(loaded.status.items);
                        group.status.isEnd = loaded.status.isEnd;
                    }
                    addGroup(ActionView.this, container, group);
                }
            });
        }
    }

    public static BaseActivity getActivity(ActionView v) { return v.activity; }
    public static ActionItem getActionItem(ActionView v) { return v.actionItem; }
    public static ActionGroup getGroup(ActionView v) { return v.group; }
    public static LinearLayout getContainer(ActionView v) { return v.container; }
    public static Detail getDetail(ActionView v) { return v.detail; }
    public static ArrayList<LabelPair> getLabelPairs(ActionView v) { return v.labelPairs; }
    public static ArrayList<FormSlot> getFormSlots(ActionView v) { return v.formSlots; }
    public static LoadingDialog getLoadingDialog(ActionView v) { return v.loadingDialog; }
    /**
     * Returns a new runnable on each call; all of them share this view's page and group.
     */
    public static Runnable getLoadMoreRunnable(ActionView v) { return v.new LoadMoreRunnable(); }
    /**
     * Takes a boxed Boolean, so a null argument throws when it is unboxed.
     */
    public static void setLoaded(ActionView v, Boolean loaded) { v.loaded = loaded; }
    public static boolean isLoaded(ActionView v) { return v.loaded; }
    public static boolean hasPendingResult(ActionView v) { return v.hasPendingResult; }
    public static void setHasPendingResult(ActionView v, Boolean pending) { v.hasPendingResult = pending; }
    public static int getPendingRequestCode(ActionView v) { return v.pendingRequestCode; }
    public static void setPendingRequestCode(ActionView v, int code) { v.pendingRequestCode = code; }
    public static int getPendingResultCode(ActionView v) { return v.pendingResultCode; }
    public static void setPendingResultCode(ActionView v, int code) { v.pendingResultCode = code; }
    public static Intent getPendingIntent(ActionView v) { return v.pendingIntent; }
    public static void setPendingIntent(ActionView v, Intent intent) { v.pendingIntent = intent; }
    public static void setFileUri(ActionView v, Uri uri) { v.fileUri = uri; }
    public static TextView getFileHint(ActionView v) { return v.fileHint; }
    public static TextView getFileName(ActionView v) { return v.fileName; }
    public static void setPhotoUri(ActionView v, Uri uri) { v.photoUri = uri; }
    public static PhotoViews getPhotoViews(ActionView v) { return v.photoViews; }
}
