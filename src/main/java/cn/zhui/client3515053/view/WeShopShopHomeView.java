/*
 * Shows a shop's products in rows of two. showShopHome gives the view its activity, action and
 * first result and makes it the activity's reload target; the reload starts a worker thread that
 * calls refresh, which fetches the shop again and posts the new rows to the UI thread.
 * showShopHome must run before any reload, because refresh reads the action and the adapter it
 * sets.
 */
package cn.zhui.client3515053.view;

import android.content.Context;
import android.os.Handler;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ItemOpener;
import unnamed.LinkItem;
import unnamed.ReloadCallback;
import unnamed.ShopHomeGridAdapter;
import unnamed.ShopHomeIndexResult;
import unnamed.ShopHomeRefreshRunnable;
import unnamed.ShopProductPair;

/**
 * A shop's home: its products two to a row. The menu's refresh loads them again.
 */
public class WeShopShopHomeView extends ListView implements ReloadCallback {
    /**
     * Bound to the thread that constructs the view, so refresh's posts run there.
     */
    private final Handler handler = new Handler();
    private BaseActivity activity;
    private ActionItem action;
    private ShopHomeGridAdapter adapter;

    public WeShopShopHomeView(Context context) {
        super(context);
        // Both -1 values are MATCH_PARENT, so the list fills its parent.
        setLayoutParams(new LayoutParams(-1, -1));
    }

    public void showShopHome(BaseActivity activity, ActionItem action, ShopHomeIndexResult result) {
        this.activity = activity;
        this.action = action;
        // The adapter takes the rows and this view, through which it can reach getContentWidth.
        adapter = new ShopHomeGridAdapter(this, activity, pairs(result));
        setAdapter(adapter);
        activity.reloadCallback = this;
    }

    /** The products in rows of two; a row's right product is null when the count is odd. */
    private ArrayList<ShopProductPair> pairs(ShopHomeIndexResult result) {
        ArrayList<ShopProductPair> rows = new ArrayList<ShopProductPair>();
        // Steps by two: five products give rows (0,1), (2,3) and (4,null); no products give no
        // rows.
        for (int i = 0; i < result.items.size(); i += 2) {
            ShopProductPair row = new ShopProductPair(this);
            row.leftItem = result.items.get(i);
            row.rightItem = i + 1 < result.items.size() ? result.items.get(i + 1) : null;
            rows.add(row);
        }
        return rows;
    }

    @Override
    public void onReload() {
        // The fetch runs off the UI thread; ShopHomeRefreshRunnable calls refresh with this view.
        new Thread(new ShopHomeRefreshRunnable(this)).start();
    }

    /**
     * The activity's screen width, for the adapter's cell sizing.
     */
    public static int getContentWidth(WeShopShopHomeView v) {
        return v.activity.screenWidth;
    }

    /** Loads the shop's products again, on the calling (worker) thread, and shows them. */
    public static void refresh(final WeShopShopHomeView v) {
        ShopHomeIndexResult loaded = null;
        try {
            // The shop is fetched again with the same action parameter that opened it.
            loaded = ApiClient.getShopHome(v.activity, v.action.actionParam);
        } catch (Exception e) {
            ApiClient.logError("WeShopShopHomeView", v.action.actionParam, e);
        }
        final ShopHomeIndexResult result = loaded;
        v.handler.post(new Runnable() {
            public void run() {
                // A null result means the fetch threw; a failed status shows the server's message;
                // only success replaces the rows.
                if (result == null) {
                    ItemOpener.showError(v.activity, v.activity.getString(R.string.load_failed), null);
                } else if (!result.status.success) {
                    ItemOpener.showError(v.activity, result.status.message, result.status);
                } else {
                    // The existing adapter gets the new rows, so the list keeps its adapter.
                    v.adapter.setItems(v.pairs(result));
                    v.adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
