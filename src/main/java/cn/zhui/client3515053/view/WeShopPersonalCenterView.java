/*
 * The personal center page, a FrameLayout that is filled only in bindData. bindData inflates the
 * layout, keeps the action's parameter as the user request's parameters, binds the page data and
 * wires the menu toggle. Each refresh, first when bindData runs and then whenever the activity's
 * reload callback fires, shows the progress view and runs PersonalCenterInfoLoader on a new thread
 * to fill InfoState. It then posts the hide task and the binding of the user info. The constructor
 * leaves activity null, so bindData must run before anything reads it.
 */
package cn.zhui.client3515053.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import unnamed.ActionItem;
import unnamed.HomePageData;
import unnamed.PersonalCenterBinder;
import unnamed.PersonalCenterHideTask;
import unnamed.PersonalCenterInfoLoader;
import unnamed.PersonalCenterRefresher;
import unnamed.ReloadCallback;
import unnamed.UserInfo;

/**
 * The personal center: the signed-in user's summary, links and menu from the page, and the user
 * block that each refresh (the menu's refresh) loads again.
 */
public class WeShopPersonalCenterView extends FrameLayout {
    private BaseActivity activity;
    private final InfoState infoState = new InfoState();

    /** The user block's request, and what it loaded. */
    public static final class InfoState {
        /**
         * Final, so only its parameters change, and bindData sets them.
         */
        public final Request request = new Request();
        public boolean loaded;
        /**
         * refreshCount and loaded are left to the loader and binder; this class never writes them.
         */
        public int refreshCount;
        public UserInfo userInfo;
    }

    public static final class Request {
        public String requestParams = "";
    }

    public WeShopPersonalCenterView(Context context) {
        super(context);
    }

    public void bindData(BaseActivity activity, ActionItem action, HomePageData page) {
        this.activity = activity;
        inflate(activity, R.layout.weshop_personal_center, this);
        infoState.request.requestParams = action.actionParam;
        PersonalCenterBinder.bindPage(this, activity, page);
        findViewById(R.id.center_menu_title).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Toggles: the menu expands when it is not currently visible.
                setMenuExpanded(WeShopPersonalCenterView.this, findViewById(R.id.center_menu).getVisibility() != VISIBLE);
            }
        });
        // Replaces the activity's reload callback, so a reload refreshes this page.
        activity.reloadCallback = new ReloadCallback() {
            public void onReload() {
                post(new PersonalCenterRefresher(WeShopPersonalCenterView.this));
            }
        };
        // The first load is posted rather than run, so it starts after bindData returns.
        post(new PersonalCenterRefresher(this));
    }

    /** Loads the user block again; the loader's answer is shown before the block is drawn. */
    public static void refresh(final WeShopPersonalCenterView view) {
        // The progress view is shown on the calling thread before the worker starts.
        getProgressView(view).setVisibility(VISIBLE);
        new Thread() {
            public void run() {
                // The loader runs to completion on this worker thread, so infoState is filled
                // before the posts below.
                new PersonalCenterInfoLoader(view).run();
                // The two posts run in order: the hide task first, then the binding of the user
                // info the loader stored.
                getContentView(view).post(new PersonalCenterHideTask(view));
                getContentView(view).post(new Runnable() {
                    public void run() {
                        PersonalCenterBinder.bindInfo(view, view.activity, view.infoState.userInfo);
                    }
                });
            }
        }.start();
    }

    public static void setMenuExpanded(WeShopPersonalCenterView view, boolean expanded) {
        // GONE, not INVISIBLE, so a collapsed menu takes up no space.
        view.findViewById(R.id.center_menu).setVisibility(expanded ? VISIBLE : GONE);
    }

    public static BaseActivity getActivity(WeShopPersonalCenterView view) { return view.activity; }
    public static InfoState getInfoState(WeShopPersonalCenterView view) { return view.infoState; }
    public static View getContentView(WeShopPersonalCenterView view) { return view.findViewById(R.id.center_content); }
    public static View getProgressView(WeShopPersonalCenterView view) { return view.findViewById(R.id.center_progress); }
    public static TextView getRefreshCountView(WeShopPersonalCenterView view) { return (TextView) view.findViewById(R.id.center_refresh_count); }
    public static TextView getStatusView(WeShopPersonalCenterView view) { return (TextView) view.findViewById(R.id.center_status); }
}
