/*
 * Loads a shop home page off the main thread and shows it. The constructor stores the launch
 * inputs and shows a loading dialog at once. doInBackground requests the wsindex URL built from
 * the action parameter. onPostExecute reads the stored shopHomeResult rather than its argument. On
 * success it either launches BaseActivity with the result and the action's details, or builds a
 * WeShopShopHomeView inside the given container. On failure it shows an error, and the dialog is
 * dismissed in every case.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.component.LayoutRelative;
import cn.zhui.client3515053.view.WeShopShopHomeView;

public final class ShopHomeLoadTask extends AsyncTask {
	private LoadingDialog progressDialog;
	private Context context;
	private ActionItem actionItem;
	private ShopHomeIndexResult shopHomeResult;
	private int launchMode;
	private Intent intent;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	
	public ShopHomeLoadTask(Context context, ActionItem actionItem, int launchMode,
			InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		super();
		this.context = context;
		this.actionItem = actionItem;
		this.launchMode = launchMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.progressDialog = LoadingDialog.create(context);
		this.progressDialog.show();
	}
	
	protected final Object doInBackground(Object[] params) {
		return loadShopHome();
	}
	
	protected final void onPostExecute(Object result) {
		if (this.shopHomeResult != null) {
			if (this.shopHomeResult.status.success) {
				// launchMode 0 starts the activity, and 1 starts it for result with 60234, which
				// needs context to be an Activity. Other non-negative values build the intent
				// without launching it. A negative value embeds the view in the container with the
				// given layoutParams, which needs context to be a BaseActivity.
				if (launchMode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("ShopHomeIndex", this.shopHomeResult);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// Without keepHistory the launched screen is flagged no-history, so it is not
					// kept in the back stack once left.
					if (!actionItem.keepHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (launchMode == 0) {
						context.startActivity(intent);
					} else if (launchMode == 1) {
						((Activity) context).startActivityForResult(intent, 60234);
					}
				} else {
					final WeShopShopHomeView shopHomeView = new WeShopShopHomeView(context);
					shopHomeView.setLayoutParams(layoutParams);
					shopHomeView.showShopHome((BaseActivity) context, actionItem, shopHomeResult);
					container.addView(shopHomeView);
				}
			} else {
				ItemOpener.showError((Activity) context, this.shopHomeResult.status.message, this.shopHomeResult.status);
			}
		} else {
			ItemOpener.showError((Activity) context, context.getString(R.string.load_failed), null);
		}
		progressDialog.dismiss();
		super.onPostExecute(result);
	}
	
	private ShopHomeIndexResult loadShopHome() {
		try {
	    	String params = actionItem.actionParam;
	    	// The action parameter goes after the '?' as it is, followed by the common parameters.
	    	String url = ServerConfig.getBaseUrl(context, "") + "/weshop/shop/wsindex." + ServerConfig.extension + '?' + params + ServerConfig.getCommonParams(context);
	    	this.shopHomeResult = new ShopHomeIndexResult(HttpClient.request(context, url, 0, true, false));
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog.dismiss();
		}
    	return shopHomeResult;
	}
}
