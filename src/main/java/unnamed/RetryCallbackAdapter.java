/*
 * Lets any holder of a ReloadCallback trigger WeiboDetailPageView.retry using the view's own
 * activity.
 */
package unnamed;

import cn.zhui.client3515053.view.WeiboDetailPageView;

public final class RetryCallbackAdapter implements ReloadCallback {
	
	private WeiboDetailPageView view;

	public RetryCallbackAdapter(WeiboDetailPageView view){
		this.view = view;
	}
	
    @Override
    public final void onReload() {
        WeiboDetailPageView.retry(view, WeiboDetailPageView.getBaseActivity(view));
    }
}
