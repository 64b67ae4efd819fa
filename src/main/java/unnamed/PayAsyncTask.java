/*
 * Fetches payment details in the background, then starts the payment flow chosen by payType on the
 * UI thread. doInBackground builds the PayGet URL from the action item, stores the parsed
 * PayResponse on the activity and reports its success flag, and onPostExecute reads that stored
 * response. Type 1 hands payInfo to PayProcessor together with the activity's pay handler. Type 2
 * closes the progress dialog and calls PayHelper.startPay, offering retry or cancel if that fails.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3515053.PaylistActivity;
import cn.zhui.client3515053.R;

/**
 * 获取支付信息并发起支付
 */
public final class PayAsyncTask extends AsyncTask<Integer, Integer, Boolean> {
	final PaylistActivity activity;
	private ActionItem params;
	private Context context;
	private int payType;

	@Override
	protected final Boolean doInBackground(Integer... args) {
		return fetchPayInfo();
	}

	@Override
	protected final void onPostExecute(Boolean fetched) {
		if (fetched) {
			try {
				// Types other than 1 and 2 do nothing here, so the progress dialog stays shown.
				switch (payType) {
				case 1:
					// 支付宝支付
					PayProcessor payProcessor = new PayProcessor();
					// The waiting dialog replaces the progress dialog only when pay returns true;
					// on false, the existing progress dialog remains.
					if (payProcessor.pay(PaylistActivity.getPayResponse(activity).payInfo, PaylistActivity.getPayHandler(activity), 1, activity)) {
						activity.dismissProgress();
						PaylistActivity.setProgressDialog(activity, ApiClient.showProgress(activity, null, activity.getString(R.string.pay_waiting), false));
					}
					break;
				case 2:
					// 银联支付
					activity.dismissProgress();
					String serverResponse = PaylistActivity.getPayResponse(activity).payInfo;
					int ret = PayHelper.startPay(activity, null, null, serverResponse, "00");
					// Any nonzero return shows the not-started dialog: retry is built with this
					// task, and cancel finishes the activity with the uiControl result.
					if (ret != 0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(R.string.unionpay_not_started)
								.setPositiveButton(R.string.pay_retry, new PayRetryClickListener(this))
								.setNegativeButton(R.string.cancel1, new PayDialogClickListener(activity));
						builder.create().show();
					}
					break;
				default:
					break;
				}
			} catch (Exception e) {
				// An exception in either branch shows pay_call_failed, and this handler does not
				// close the progress dialog.
				Toast.makeText(activity, R.string.pay_call_failed, Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.dismissProgress();
			Toast.makeText(activity, R.string.pay_call_failed, Toast.LENGTH_SHORT).show();
		}
		super.onPostExecute(fetched);
	}

	public PayAsyncTask(PaylistActivity activity, ActionItem params, Context context, int payType) {
		super();
		this.activity = activity;
		this.params = params;
		this.context = context;
		this.payType = payType;
	}

	private Boolean fetchPayInfo() {
		boolean fetched = false;
		try {
			String url = ServerConfig.getBaseUrl(context, params.serverId) + "/pay/PayGet." + ServerConfig.extension + "?ActionID=" + params.actionId + "&SourceID=" + params.sourceId + "&ZID=" + params.zid + params.actionParam + "&PayType=" + payType + "&UIControl=" + params.uiControl + ServerConfig.getCommonParams(context);
			// The fourth argument is true exactly when cacheSeconds is zero or more.
			PaylistActivity.setPayResponse(activity, new PayResponse(HttpClient.request(context, url, params.cacheSeconds, params.cacheSeconds >= 0, false)));
			fetched = PaylistActivity.getPayResponse(this.activity).status.success;
		} catch (Exception e) {
			// Any failure leaves fetched false, so onPostExecute closes the progress and says so.
			e.printStackTrace();
		}
		return fetched;
	}
}
