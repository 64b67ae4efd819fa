/*
 * Posted to the UI handler by HtmlLoadRunnable when a load result is unsuccessful; hands that
 * LoadResult and the view's activity to the view's showResult.
 */
package unnamed;

import cn.zhui.client3515053.view.WeiboDetailPageView;

final class HtmlLoadResultRunnable implements Runnable{
	private HtmlLoadRunnable loader;
	private LoadResult result;
    
	HtmlLoadResultRunnable(HtmlLoadRunnable loader, LoadResult result){
    	this.loader = loader;
    	this.result = result;
    }
	@Override
	public final void run() {
		loader.view.showResult(WeiboDetailPageView.getBaseActivity(loader.view), result);
	}
}
