/*
 * Fetches the detail page's HTML through ApiClient.loadPage on whatever thread runs it, and
 * returns at once if the view's loading flag is already set. On success it shows the HTML, clears
 * the flag and dismisses the progress dialog. On an unsuccessful result it posts
 * HtmlLoadResultRunnable to the UI handler. On an exception it clears the flag, dismisses the
 * dialog and posts HtmlLoadErrorRunnable.
 */
package unnamed;

import cn.zhui.client3515053.view.WeiboDetailPageView;

public final class HtmlLoadRunnable implements Runnable{
	final WeiboDetailPageView view;
	
	public HtmlLoadRunnable(WeiboDetailPageView view){
		this.view = view;
	}

	@Override
	public final void run() {
	    if (!WeiboDetailPageView.isLoading(view)) {
	    	WeiboDetailPageView.setLoading(view, true);

	    	ApiClient.log("AppDebug","StartLoadingHtml");
	        /*
	         * load the page for the current parameters.
	         */
	        try {
	        	// The task is stored on the view before it is checked, so later getLoadTask reads,
	        	// such as ActionCallbackAdapter's, see this load.
	        	WeiboDetailPageView.setLoadTask(view, ApiClient.loadPage(WeiboDetailPageView.getBaseActivity(view), 
										    WeiboDetailPageView.getActionItem(view).url, 
										    WeiboDetailPageView.getActionItem(view).navId, 
										    "", 
										    WeiboDetailPageView.getActionItem(view).actionParam, 
										    1, 
										    0, 
										    "", 
										    "", 
										    200, 
										    WeiboDetailPageView.getActionItem(view),
										    true));

		        ApiClient.log("AppDebug","EndLoadingHtml");
		        if (!WeiboDetailPageView.getLoadTask(view).result.success) {
		            final LoadResult r = WeiboDetailPageView.getLoadTask(view).result;
		            // Display happens on the UI thread; r is captured so the runnable keeps
		            // exactly this result.
		            WeiboDetailPageView.getUiHandler(view).post(new HtmlLoadResultRunnable(this, r));
		            return;
		        }

		        WeiboDetailPageView.showHtml(view, WeiboDetailPageView.getBaseActivity(view), WeiboDetailPageView.getLoadTask(view).body.html);
		        WeiboDetailPageView.setLoading(view, false);
		        WeiboDetailPageView.getProgressDialog(view).dismiss();
	        } catch (Exception e){
	        	e.printStackTrace();
	        	WeiboDetailPageView.setLoading(view, false);
	        	WeiboDetailPageView.getProgressDialog(view).dismiss();
	        	// The flag and dialog are reset first, then the error is handed to the UI thread.
	        	WeiboDetailPageView.getUiHandler(view).post(new HtmlLoadErrorRunnable(this, e));
	        }
		        
	    }
	}
}
