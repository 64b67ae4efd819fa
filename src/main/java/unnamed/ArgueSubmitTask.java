/*
 * Background job that sends the argue form to the server. It builds a GET URL from the order's
 * actionParam and the typed message, then reads the StatusInfo object from the response as a
 * LoadResult. On failure it shows the server's message in a toast; on success it ends the activity
 * with result 60235.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.WeShopArgueActivity;

import java.net.URLEncoder;

final class ArgueSubmitTask implements Runnable {
	private ArgueSubmitClickListener owner;

	ArgueSubmitTask(ArgueSubmitClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {

			String orderParams = WeShopArgueActivity.getOrder(owner.activity).actionParam;
			String message = WeShopArgueActivity.getMessageInput(owner.activity).getText()
					.toString();

			// The message is URL-encoded so that spaces or ampersands in user text cannot split
			// the query, while orderParams is appended as is, directly after the question mark.
			String url = ServerConfig.getBaseUrl(owner.activity, "") + "/weshop/order/WsOrderArgue."
					+ ServerConfig.extension + "?" + orderParams
					+ "&msg=" + URLEncoder.encode(message)
					+ ServerConfig.getCommonParams(owner.activity);

			LoadResult result = new LoadResult(
					HttpClient.request(owner.activity, url, 0, true, false).getJSONObject("StatusInfo"));

			WeShopArgueActivity.getLoadingDialog(owner.activity).dismiss();
			if (result.success == false) {
				owner.activity.runOnUiThread(() -> Toast.makeText(owner.activity, result.message, Toast.LENGTH_SHORT).show());
			} else {
				owner.activity.setResult(60235);
				owner.activity.finish();
			}

		} catch (Exception e) {
			e.printStackTrace();
			WeShopArgueActivity.getLoadingDialog(owner.activity).dismiss();
			owner.activity.runOnUiThread(() -> Toast.makeText(owner.activity, R.string.load_failed, Toast.LENGTH_SHORT).show());
		}
	}
}
