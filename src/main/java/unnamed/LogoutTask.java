/*
 * Sends the logout request from a background thread and posts the success or failure runnable to
 * the options activity's handler.
 */
package unnamed;

import cn.zhui.client3515053.OptionListActivity;

/**
 * 执行退出操作
 */
final class LogoutTask implements Runnable {
	final LogoutClickListener owner;
	
	LogoutTask(LogoutClickListener logoutClickListener) {
		this.owner = logoutClickListener;
	}

	@Override
	public final void run() {
		try {
			OptionListActivity activity = owner.owner.owner.activity;
			String url = ServerConfig.getBaseUrl(activity, "") + "/weshop/login/WsUserLogout." + ServerConfig.extension + "?" + ServerConfig.getCommonParams(activity);
			// Only the StatusInfo object of the reply is parsed, and its success flag decides
			// which runnable is posted.
			LoadResult loadResult = new LoadResult(HttpClient.request(activity, url, 0, true, false).getJSONObject("StatusInfo"));
			if (loadResult.success) {
				owner.owner.owner.activity.handler.post(new LogoutSuccessRunnable(this));
			} else {
				owner.owner.owner.activity.handler.post(new LogoutFailureRunnable(this));
			}
		} catch (Exception e) {
			// An exception gets the same failure toast as a server refusal.
			e.printStackTrace();
			owner.owner.owner.activity.handler.post(new LogoutFailureRunnable(this));
		}
	}
}
