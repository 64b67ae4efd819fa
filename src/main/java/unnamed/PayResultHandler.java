/*
 * Handles payment result messages on the UI thread. Message 1 closes the progress dialog, pulls
 * the resultStatus code out of the result string and verifies the string against the response's
 * sign key. It then finishes with the uiControl result, shows an error text looked up by the
 * status code, or shows the raw string when any step throws.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3515053.PaylistActivity;
import cn.zhui.client3515053.R;

/**
 * 支付宝回调 Handler
 * 
 */
public final class PayResultHandler extends Handler {
	private PaylistActivity activity;

	public PayResultHandler(PaylistActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			String str = (String) msg.obj;
			String memo;
			switch (msg.what) {
			case 1:
				activity.dismissProgress();
				try {
					int ret_code_pos = str.indexOf("resultStatus=");
					int ret_code_pos_end = str.indexOf("}", ret_code_pos + "resultStatus=".length());
					// The extracted code keeps its closing brace; for example,
					// "resultStatus={9000};memo=..." gives "{9000}".
					String ret_code = str.substring(ret_code_pos + "resultStatus=".length(), ret_code_pos_end + 1);
					PayResult payResult = new PayResult(str);
					// A verify result of 1 always shows the alert, whatever status code the string
					// carries.
					if (payResult.verify(PaylistActivity.getPayResponse(activity).signKey) == 1) {
						// 验证失败, 不管返回什么结果，一律不返回成功
						memo = activity.getResources().getString(R.string.alert_pay_sdk_success_info);
						ApiClient.showAlert(activity, activity.getString(R.string.dialog_title), memo, android.R.drawable.ic_dialog_alert);
					} else {
						// 支付宝支付验证通过
						if (ret_code.equals("{9000}")) {
							activity.setResult(activity.actionItem.uiControl);
							activity.finish();
						} else {
							// 支付宝支付返回失败
							memo = activity.getString(activity.getResources().getIdentifier("alpay_error_" + ret_code.substring(1, ret_code.length() - 1), "string", activity.getPackageName()));
							ApiClient.showAlert(activity, activity.getString(R.string.dialog_title), memo, R.drawable.ic_launcher);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					ApiClient.showAlert(activity, activity.getString(R.string.dialog_title), str, R.drawable.ic_launcher);
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	};
};
