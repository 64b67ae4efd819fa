package unnamed;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopMessageHistroyListView;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Sends the text in the message bar for the history view's user. It builds a WsMsgAdd request URL
 * and runs it through HttpClient. It wraps the reply in SendMessageResult and posts either
 * SendMessageFailureTask or SendMessageUpdateTask to the UI handler. Exceptions post a load-failed
 * error instead.
 */
public final class SendMessageTask implements Runnable {
	public SendMessageTask(HistorySendCallback callback) {
		this.owner = callback;
	}

	final HistorySendCallback owner;

	public final void run() {
		try {
			final BaseActivity activity = WeShopMessageHistroyListView.getActivity(this.owner.historyView);
			final String parameter =WeShopMessageHistroyListView.getUser(this.owner.historyView).params;
			String msg = WeShopMessageHistroyListView.getMessageBar(this.owner.historyView).getMessage();
			// The URL is base URL, WsMsgAdd path plus the configured extension, the user's params,
			// the Msg parameter and then the common params appended as returned. The one-argument
			// URLEncoder.encode uses the platform's default charset.
			String url = (ServerConfig.getBaseUrl(activity, "") + "/weshop/user/WsMsgAdd.") + ServerConfig.extension + "?" + parameter + "&"+"Msg=" +URLEncoder.encode(msg) 
			+ ServerConfig.getCommonParams(activity) ;
			JSONObject result = HttpClient.request(activity, url, 0, true, false);

			// The result is built from the JSON reply; its status decides which task is posted.
			final SendMessageResult sendResult = new SendMessageResult(result);
			// A failed status posts SendMessageFailureTask to show the message; success posts
			// SendMessageUpdateTask.
			if (!sendResult.status.success){
				
				WeShopMessageHistroyListView.getUiHandler(this.owner.historyView).post(new SendMessageFailureTask(this,sendResult));
			} else
				WeShopMessageHistroyListView.getUiHandler(this.owner.historyView).post(new SendMessageUpdateTask(this,sendResult));
		} catch (Exception e) {
			// Failures are logged and shown as the load-failed error; the message bar keeps its text.
			e.printStackTrace();
			WeShopMessageHistroyListView.getUiHandler(this.owner.historyView).post(new Runnable() {
				public final void run() {
					WeShopMessageHistroyListView.showError(owner.historyView, WeShopMessageHistroyListView.getActivity(owner.historyView),
							WeShopMessageHistroyListView.getActivity(owner.historyView).getString(R.string.load_failed));
				}
			});
		}
	}

}
