/*
 * Holds the views of a shop's detail layout, which are found once in the constructor. init must be
 * called afterwards with the activity and the ShopInfo. It installs the WebView's clients and the
 * phone-tap listener, and posts a DetailViewUpdater to the main thread. Before init runs, the
 * activity and shopInfo accessors return null. The helper classes fill and drive the views only
 * through the static accessors.
 */
package cn.zhui.client3515053.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import unnamed.DetailViewUpdater;
import unnamed.AlertWebChromeClient;
import unnamed.DetailWebViewClient;
import unnamed.DownloadStartListener;
import unnamed.PhoneDialListener;
import unnamed.ShopInfo;

/**
 * A shop's detail (type 281): its picture, name, hours, address, phone (a tap dials), discount and
 * description, and the shop's own page below.
 */
public class WeShopAroundDetailView extends LinearLayout {
    /**
     * Tied to the main looper rather than the calling thread, so the update posted by init always
     * runs on the UI thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Found once after inflation; the accessors hand out these same references.
     */
    private final TextView titleView, hoursView, addressView, descriptionView, phoneView, discountView, discountBadge;
    private final ImageView imageView;
    private final WebView webView;
    /**
     * Both stay null until init runs.
     */
    private BaseActivity activity;
    private ShopInfo shopInfo;

    public WeShopAroundDetailView(Context context) {
        super(context);
        inflate(context, R.layout.weshop_around_detail, this);
        titleView = findViewById(R.id.around_detail_title);
        hoursView = findViewById(R.id.around_detail_hours);
        addressView = findViewById(R.id.around_detail_address);
        descriptionView = findViewById(R.id.around_detail_description);
        phoneView = findViewById(R.id.around_detail_phone);
        discountView = findViewById(R.id.around_detail_discount);
        discountBadge = findViewById(R.id.around_detail_badge);
        imageView = findViewById(R.id.around_detail_image);
        webView = findViewById(R.id.around_detail_web);
    }

    public void init(BaseActivity activity, ShopInfo info) {
        this.activity = activity;
        this.shopInfo = info;
        // CookieSyncManager needs createInstance before any getInstance call, so it is done here,
        // before the WebView's clients are installed.
        CookieSyncManager.createInstance(activity);
        webView.setWebViewClient(new DetailWebViewClient(this));
        webView.setDownloadListener(new DownloadStartListener(this));
        // The chrome client wraps a plain WebChromeClient together with this view.
        webView.setWebChromeClient(new AlertWebChromeClient(this, new WebChromeClient()));
        // The listener is given the ShopInfo directly rather than reading it back through
        // getShopInfo.
        phoneView.setOnClickListener(new PhoneDialListener(this, info));
        // The view is filled after init returns, on the main thread, not inside init.
        uiHandler.post(new DetailViewUpdater(this));
    }

    public static BaseActivity getActivity(WeShopAroundDetailView view) { return view.activity; }
    /**
     * The context given to the constructor, which need not be the activity later passed to init.
     */
    public static Context getHostContext(WeShopAroundDetailView view) { return view.getContext(); }
    public static Handler getUiHandler(WeShopAroundDetailView view) { return view.uiHandler; }
    public static ShopInfo getShopInfo(WeShopAroundDetailView view) { return view.shopInfo; }
    public static TextView getTitleView(WeShopAroundDetailView view) { return view.titleView; }
    public static TextView getHoursView(WeShopAroundDetailView view) { return view.hoursView; }
    public static TextView getAddressView(WeShopAroundDetailView view) { return view.addressView; }
    public static TextView getDescriptionView(WeShopAroundDetailView view) { return view.descriptionView; }
    public static TextView getPhoneView(WeShopAroundDetailView view) { return view.phoneView; }
    public static TextView getDiscountView(WeShopAroundDetailView view) { return view.discountView; }
    public static TextView getDiscountBadge(WeShopAroundDetailView view) { return view.discountBadge; }
    public static ImageView getImageView(WeShopAroundDetailView view) { return view.imageView; }
    public static WebView getWebView(WeShopAroundDetailView view) { return view.webView; }
}
