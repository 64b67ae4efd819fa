/*
 * Queries the update endpoint from a background thread and posts one of three runnables to the
 * options activity's handler. Success carries a summary text and the download URL, a server
 * refusal carries the parsed response, and an exception carries the caught error.
 */
package unnamed;

import cn.zhui.client3515053.OptionListActivity;
import cn.zhui.client3515053.R;

/**
 * 检查更新
 */
final class UpdateCheckTask implements Runnable {
	final OptionSelectListenerThree owner;
	
	UpdateCheckTask(OptionSelectListenerThree optionSelectListenerThree) {
		this.owner = optionSelectListenerThree;
	}

	@Override
	public final void run() {
		try {
			OptionListActivity activity = owner.owner.activity;
			String url = ServerConfig.getBaseUrl(activity, "") + "/utility/Update." + ServerConfig.extension + "?" + ServerConfig.getCommonParams(activity);
			UpdateResponse updateResponse = new UpdateResponse(HttpClient.request(activity, url, 0, true, true));
			if (updateResponse.status.success) {
				// The summary is three "label：value" lines joined by newlines: the current app
				// version, the new version, then the description.
				final String content = owner.owner.activity.getString(R.string.update_current) + "：" + owner.owner.activity.getString(R.string.app_version) + "\n"
						+ owner.owner.activity.getString(R.string.update_new) + "：" + updateResponse.version + "\n"
						+ owner.owner.activity.getString(R.string.update_description) + "：" + updateResponse.description;
				owner.owner.activity.handler.post(new UpdateSuccessRunnable(this, content, updateResponse.url));
			} else {
				owner.owner.activity.handler.post(new UpdateFailureRunnable(this, updateResponse));
			}
		} catch (Exception e) {
			owner.owner.activity.handler.post(new UpdateErrorRunnable(this, e));
		}
	}
}
