/*
 * Handler that reacts to a payment result string arriving as message 1. It pulls the resultStatus
 * value out of the text and runs a check using the sign key from the pay response. It then shows a
 * notice, finishes into BaseActivity on status 9000, or shows an error text matched to the status.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.WeShopPayActivity;

public final class PayResultHandler2 extends Handler {
	private WeShopPayActivity activity;

	public PayResultHandler2(WeShopPayActivity aliplayactivity) {
		activity = aliplayactivity;
	}

	@Override
	public final void handleMessage(Message msg) {

		try {
		    String resultInfo= (String)msg.obj;
			switch (msg.what) {
			case 1:
				// resultStatus 为“9000”则代表支付成功
				activity.dismissProgress();
				String resultStatus;
				try {
					// Takes the text from just after resultStatus= up to and including the next
					// closing brace: for resultStatus={9000};memo={} the result is "{9000}". If no
					// brace follows, substring throws and the catch shows the raw text instead.
					int idx= resultInfo.indexOf("resultStatus=");
					 idx=idx+"resultStatus=".length();
					 int index=resultInfo.indexOf("}", idx);
					 resultStatus=resultInfo.substring(idx, index+1);
					 
					final String signType = WeShopPayActivity.getPayResponse(activity).signKey;
					PayResult rst = new PayResult(resultInfo);
					final int payret = rst.verify(signType);
					
					// A verify result of 1 shows the alert_pay_sdk_success_info notice and skips
					// the status comparison entirely.
					if (payret==1) {

						ApiClient.showAlert(
								activity,
								activity.getString(R.string.alert_title),
								activity.getResources().getString(
										R.string.alert_pay_sdk_success_info),
								android.R.drawable.ic_dialog_alert);

					} else {

						// Any other status is read as the string resource alpay_error_ plus the
						// status without its braces, so "{6001}" reads alpay_error_6001; a missing
						// resource throws into the catch.
						if (resultStatus.equals("{9000}")) {
							// Request code 60235 is passed back as the result; any other request
							// code returns result 1.
							if (WeShopPayActivity.getRequestCode(activity) != 60235) {
								activity.setResult(1);
							} else
								activity.setResult(60235);
							activity.finish();
							Intent intent = new Intent(
									activity.getBaseContext(),
									BaseActivity.class);
							ActionItem actionItem = new ActionItem();
							actionItem.type = 200003;
							intent.putExtra("buyok", true);
							intent.putExtra("toUID", WeShopPayActivity.getToUid(activity));
							intent.putExtra("ActionItem", actionItem);
							activity.startActivityForResult(intent, 60234);
						} else {
							//失败


							ApiClient.showAlert(
									activity,
									activity.getString(R.string.alert_title),
									activity.getString(activity.getResources().getIdentifier("alpay_error_" + resultStatus.substring(1, resultStatus.length() -1), "string", activity.getPackageName())),
									R.drawable.ic_launcher);
						}
					}
				} catch (Exception e) {
					// Any parse, verify or resource lookup failure falls back to showing the raw
					// result text.
					e.printStackTrace();


					ApiClient.showAlert(
							activity,
							activity.getString(R.string.alert_title),
							resultInfo,
							R.drawable.ic_launcher);
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
