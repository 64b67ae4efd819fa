/*
 * Watches the detail page's WebView. Load errors become a toast posted to the detail view's UI
 * handler, and any SSL certificate error cancels the load. A finished page turns network images
 * back on and syncs cookies. Links with one promotion prefix go to one specific installed app when
 * it is present; other links follow the parsed route, which decides whether the WebView loads the
 * link or the app handles it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3515053.view.WeShopAroundDetailView;

import java.util.List;

/**
 * Web浏览器回调接口
 * 
 * 该类是Web浏览器的回调接口,该接口能让开发者在浏览网页中，监听网页发生的某些事情
 * 
 */
public final class DetailWebViewClient extends WebViewClient {
	final WeShopAroundDetailView view;

	public DetailWebViewClient(WeShopAroundDetailView view) {
		this.view = view;
	}

	/**
	 * 当错误发生时调用
	 * 
	 * @param view
	 *            加载的webview
	 * @param errorCode
	 *            错误代码
	 * @param description
	 *            描述
	 * @param failingUrl
	 *            失败的URL
	 * 
	 */
    @Override
    public void onReceivedError(WebView view, int errorCode,
	    String description, String failingUrl) {
	// The description goes to WebErrorToast, which shows it after the load-error text.
	WeShopAroundDetailView.getUiHandler(this.view).post(
		new WebErrorToast(this,description));
    }
    
	/**
	 * ssl错误验证回调, 证书验证失败时取消加载.
	 * 
	 */
	@TargetApi(8)
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		handler.cancel();
	}

	/**
	 * 当页面结束加载执行的回调方法. 该方法会在页面加载结束后执行.
	 * 
	 * @param view
	 *            加载的webview
	 * @param url
	 *            页面的URL
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		// 开启图片自动加载
		view.getSettings().setBlockNetworkImage(false);
		// Writes the page's cookies to storage, so later requests can use them.
		CookieSyncManager.getInstance().sync();
		super.onPageFinished(view, url);

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// True means the app took the link and the WebView does not load it; this is the result
		// unless the route asks for the WebView.
		boolean handled=true;
		
		UrlAction urlRoute=ApiClient.parseUrl(WeShopAroundDetailView.getHostContext(this.view), url);
		
		if(url.startsWith("http://redirect.simba.taobao.com")){// 淘宝推广链接交给淘宝客户端打开
	        Uri uri = Uri.parse(url);
	        
	        Intent intent = new Intent(Intent.ACTION_VIEW,uri);

	        List<ResolveInfo> apps = WeShopAroundDetailView.getHostContext(this.view).getPackageManager().queryIntentActivities(intent, 0);
	        // Only an activity from that one package is used; the intent is pinned to that
	        // package, so only that app receives the link.
	        for (ResolveInfo app : apps) {
	        	if(app.activityInfo.packageName.equals("com.taobao.taobao")){
		        	intent.setPackage(app.activityInfo.packageName);
		        	      WeShopAroundDetailView.getHostContext(this.view).startActivity(intent); 
		        	       return true;   
	            }  
	        }
	                    
	        // With no such app, false lets the WebView load the link itself.
	        return false;
		}
		    
		if(urlRoute.openInWebView){
		    super.shouldOverrideUrlLoading(view, url);
		    
		    handled=false;
		}else if(urlRoute.actionType==UrlActionType.ACTIONGROUP){
		    // The action value must be a whole number; it is passed on as "actionitems:" plus that
		    // number, for example "actionitems:3".
		    int actiongroupIndex=Integer.parseInt(urlRoute.actionValue);
		    
		    ApiClient.parseUrl(WeShopAroundDetailView.getHostContext(this.view), "actionitems:"+actiongroupIndex);
		}
		
		return handled;
	}
}
