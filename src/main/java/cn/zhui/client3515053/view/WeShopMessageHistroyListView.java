/*
 * Shows one conversation loaded a page at a time, a send bar, and a panel for a message's goods.
 * The constructor reads the conversation target from the intent, inflates the layout, wires the
 * zoom panel, send bar, scroll and activity callbacks, and starts HistoryLoadTask on a new thread.
 * A load stores its result with setHistoryResult and then calls onHistoryLoaded, which keeps the
 * page's goods and posts HistoryUpdateTask to the UI thread. nextPage, isLoading and the page
 * fields keep scroll-driven loading to one page at a time. The two time fields carry state between
 * pages and sends.
 */
package cn.zhui.client3515053.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.component.MySendMessage;
import unnamed.EmptyClickListener;
import unnamed.HistoryDismissListener;
import unnamed.HistoryFinishCallback;
import unnamed.HistoryLoadTask;
import unnamed.HistoryMessage;
import unnamed.HistorySendCallback;
import unnamed.HistoryUpdateTask;
import unnamed.ImageInfo;
import unnamed.LastMessage;
import unnamed.MessageHistoryAdapter;
import unnamed.MessageHistoryResult;
import unnamed.MessageKeyDownListener;
import unnamed.MessageScrollListener;
import unnamed.MessageUser;

/**
 * One conversation: its messages oldest first, ten a page, older pages above; the box to write
 * in below; and a panel that shows the goods a message's picture stands for.
 */
public class WeShopMessageHistroyListView extends LinearLayout {
    /**
     * Public and never assigned in this class; it is set from outside.
     */
    public MessageHistoryAdapter adapter;
    private final BaseActivity activity;
    private final Handler handler = new Handler();
    /**
     * The intent has to carry "MessageTarget": getUser reads target.user with no null check.
     */
    private final LastMessage target;
    private final ListView listView;
    private final MySendMessage messageBar;
    private final View zoomPanel;
    private final ArrayList<HistoryMessage> messages = new ArrayList<HistoryMessage>();
    private final ArrayList<ImageInfo> imageInfos = new ArrayList<ImageInfo>();
    /**
     * One Runnable is used both for the first load here and for later pages through
     * getLoadMoreTask.
     */
    private final Runnable loadTask = new HistoryLoadTask(this);
    /**
     * Locale.US keeps the date digits and layout fixed whatever the device's locale.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    private MessageHistoryResult historyResult;
    /** The time of the message above the next one shown, while a page is laid out. */
    private String lastShownTime;
    /** The time of the newest message, that a message sent next is compared with. */
    private String lastTime;
    /**
     * Pages count from 1.
     */
    private int page = 1;
    private int pageCount;
    /**
     * Volatile because load threads write it and the UI thread's scroll listener reads it.
     */
    private volatile boolean loading;

    public WeShopMessageHistroyListView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        target = (LastMessage) activity.getIntent().getSerializableExtra("MessageTarget");
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        inflate(activity, R.layout.message_history, this);
        listView = (ListView) findViewById(R.id.history_list);
        messageBar = (MySendMessage) findViewById(R.id.message_bar);
        zoomPanel = findViewById(R.id.zoom_panel);
        // Giving the panel a listener makes it clickable, so taps on it go to that listener and
        // not to the views beneath.
        zoomPanel.setOnClickListener(new EmptyClickListener(this));
        messageBar.setSendCallback(new HistorySendCallback(this));
        listView.setOnScrollListener(new MessageScrollListener(this));
        // These replace the activity's previous finish and key-down handlers.
        activity.finishCallback = new HistoryFinishCallback(this);
        activity.keyDownListener = new MessageKeyDownListener(this);
        // The first page is fetched off the UI thread as soon as the view exists.
        new Thread(loadTask).start();
    }

    public static BaseActivity getActivity(WeShopMessageHistroyListView v) {
        return v.activity;
    }

    public static Handler getUiHandler(WeShopMessageHistroyListView v) {
        return v.handler;
    }

    public static void showError(WeShopMessageHistroyListView v, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, new HistoryDismissListener(v)).show();
    }

    public static MessageHistoryResult getHistoryResult(WeShopMessageHistroyListView v) {
        return v.historyResult;
    }

    public static void setHistoryResult(WeShopMessageHistroyListView v, MessageHistoryResult result) {
        v.historyResult = result;
    }

    /** Keeps the goods of the page loaded and shows its messages. */
    public static void onHistoryLoaded(WeShopMessageHistroyListView v) {
        // setHistoryResult must come first. Goods from every page are added here and never
        // cleared, so imageInfos covers all pages loaded.
        v.imageInfos.addAll(v.historyResult.goods);
        // The UI update is posted to the handler, which is bound to the thread that built the
        // view.
        v.handler.post(new HistoryUpdateTask(v));
    }

    public static int getPageIndex(WeShopMessageHistroyListView v) {
        return v.page;
    }

    public static void setPage(WeShopMessageHistroyListView v, int page) {
        v.page = page;
    }

    /** Goes on to the next page, which is loading from now. */
    public static void nextPage(WeShopMessageHistroyListView v) {
        // The flag is raised in the same call that moves page on, for example from 1 to 2, so the
        // next load is marked busy.
        v.loading = true;
        v.page++;
    }

    public static int getPageCount(WeShopMessageHistroyListView v) {
        return v.pageCount;
    }

    public static void setPageCount(WeShopMessageHistroyListView v, int pageCount) {
        v.pageCount = pageCount;
    }

    public static boolean isLoading(WeShopMessageHistroyListView v) {
        return v.loading;
    }

    public static void setLoading(WeShopMessageHistroyListView v, boolean loading) {
        v.loading = loading;
    }

    public static Runnable getLoadMoreTask(WeShopMessageHistroyListView v) {
        return v.loadTask;
    }

    public static ArrayList<HistoryMessage> getMessages(WeShopMessageHistroyListView v) {
        return v.messages;
    }

    public static ListView getHistoryListView(WeShopMessageHistroyListView v) {
        return v.listView;
    }

    public static DateFormat getDateFormat(WeShopMessageHistroyListView v) {
        return v.dateFormat;
    }

    public static String getLastShownTime(WeShopMessageHistroyListView v) {
        return v.lastShownTime;
    }

    public static void setLastShownTime(WeShopMessageHistroyListView v, String time) {
        v.lastShownTime = time;
    }

    public static String getLastTime(WeShopMessageHistroyListView v) {
        return v.lastTime;
    }

    public static void setLastTime(WeShopMessageHistroyListView v, String time) {
        v.lastTime = time;
    }

    public static LastMessage getTarget(WeShopMessageHistroyListView v) {
        return v.target;
    }

    public static MessageUser getUser(WeShopMessageHistroyListView v) {
        return v.target.user;
    }

    public static MySendMessage getMessageBar(WeShopMessageHistroyListView v) {
        return v.messageBar;
    }

    public static ArrayList<ImageInfo> getImageInfos(WeShopMessageHistroyListView v) {
        return v.imageInfos;
    }

    public static View getZoomPanel(WeShopMessageHistroyListView v) {
        return v.zoomPanel;
    }

    /**
     * The zoom lookups search the view tree on every call; none of them is cached.
     */
    public static ImageView getZoomImage(WeShopMessageHistroyListView v) {
        return (ImageView) v.findViewById(R.id.zoom_image);
    }

    public static TextView getZoomName(WeShopMessageHistroyListView v) {
        return (TextView) v.findViewById(R.id.zoom_name);
    }

    public static TextView getZoomPrice(WeShopMessageHistroyListView v) {
        return (TextView) v.findViewById(R.id.zoom_price);
    }

    public static View getZoomClose(WeShopMessageHistroyListView v) {
        return v.findViewById(R.id.zoom_close);
    }

    public static View getZoomArrow(WeShopMessageHistroyListView v) {
        return v.findViewById(R.id.zoom_arrow);
    }
}
