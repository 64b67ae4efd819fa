/*
 * Loads a shop location's detail in the background, then either opens it as a screen or shows it
 * inline. The constructor shows a loading dialog at once, and doInBackground fetches the detail by
 * locId. onPostExecute runs on the UI thread and branches on launchMode. A value of 0 starts
 * BaseActivity, 1 starts it for result with code 60234, and other non-negative values build the
 * intent but start nothing. A negative value adds a WeShopAroundDetailView to the given container.
 * A null result or null detail shows an unknown-error message.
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
import cn.zhui.client3515053.view.WeShopAroundDetailView;

public final class ShopDetailTask extends AsyncTask {

	private ActionItem actionItem;
	private int launchMode;// 0: start activity, 1: start for result, negative: inline view
	private InnerItem innerItem;
	private Intent intent;
	private ShopDetailResult result;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog loadingDialog;
	private int locId;
	private Context context;

	/**
	 * data2 is stored as locId, the only query value sent. The context must be an Activity for
	 * launch mode 1, for errors and for the offline path, and a BaseActivity for the inline path.
	 */
	public ShopDetailTask(Context context, ActionItem actionItem,
			int launchMode, int data2, InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.actionItem = actionItem;
		this.context = context;
		this.launchMode = launchMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.locId = data2;
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {

		return fetchShopDetail();
	}

	@Override
	protected final void onPostExecute(Object result) {
		ShopDetailResult shopDetailResult = (ShopDetailResult) result;
		if (shopDetailResult != null && shopDetailResult.detail != null) {
			if (launchMode >= 0) {
				ApiClient.log( "ZhuiDebug",
						"ActionHandle  shopDetail...." + actionItem.type);
				ApiClient.log( "ZhuiDebug",
						"ActionHandle  shopDetail...." + shopDetailResult);
				intent = new Intent(context, BaseActivity.class);
				intent.putExtra("AroundShopDetail",
						shopDetailResult.detail);
				intent.putExtra("ActionItem", actionItem);
				intent.putExtra("ZID", actionItem.zid);
				intent.putExtra("ActionID", actionItem.actionId);
				intent.putExtra("SourceID", actionItem.sourceId);
				intent.putExtra("ActionParam", actionItem.actionParam);
				intent.putExtra("InnerItem", innerItem);
				// Without keepHistory the screen is started with FLAG_ACTIVITY_NO_HISTORY;
				// setFlags replaces any flags already on the intent.
				if (!actionItem.keepHistory) {
					intent
							.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				}

				if (launchMode == 0) {
					context.startActivity(intent);
				} else {
					if (launchMode == 1) {
						((Activity) context).startActivityForResult(intent,
								60234);
					}
				}

			} else {
				WeShopAroundDetailView detailView = new WeShopAroundDetailView(
						context);

				// The inline view gets the layout params before init, and it is added to the
				// container only after it has been filled.
				detailView.setLayoutParams(layoutParams);
				detailView.init(((BaseActivity) context),
						shopDetailResult.detail);
				container.addView(detailView);

			}
		} else {
			ItemOpener.showError((Activity) context, context
					.getString(R.string.special_free_article_unknown_error),
					null);
		}

		// This runs after either branch, so the dialog closes even when the detail is missing.
		loadingDialog.dismiss();
		super.onPostExecute(shopDetailResult);
	}

	private ShopDetailResult fetchShopDetail() {

		try {
			// When offline, no request is made and the error is posted to the UI thread. result
			// stays null, so onPostExecute also shows the unknown-error message.
			if (DensityUtil.isNetworkAvailable(context)) {
				String actionParam = actionItem.actionParam;
				String url = ServerConfig.getBaseUrl(context, "")
						+ "/weshop/shoploc/wslocdetails."
						+ ServerConfig.extension + "?locId="
						+ locId
						+ ServerConfig.getCommonParams(context);
				result = new ShopDetailResult(HttpClient.request(context, url, 0, true, false));
			} else {
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						ItemOpener.showError((Activity) context, context
								.getString(R.string.network_error), null);
					}
				});

			}
		} catch (Exception e) {
			// On an exception the dialog is closed here and result stays unset, so onPostExecute
			// shows the error.
			e.printStackTrace();
			loadingDialog.dismiss();
		}
		return result;
	}
}
