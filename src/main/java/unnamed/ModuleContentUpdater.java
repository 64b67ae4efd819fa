/*
 * Shows a loaded module in one of two modes. When the module data carries HTML, the item layout is
 * hidden and the HTML is rendered in the web view against the server base URL. Otherwise the web
 * view is hidden and the native item layout gets its background and items. Both paths end by
 * refreshing the page view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.ModulePageView;

public final class ModuleContentUpdater implements Runnable {

	private ModulePageView view;

	public ModuleContentUpdater(final ModulePageView viewInner) {
		this.view = viewInner;
	}

	@Override
	public final void run() {
		// The loading flag is cleared only on the native path; on the HTML path
		// ModuleWebViewClient clears it in onPageFinished once the page has rendered.
		if (!ModulePageView.getModuleData(this.view).html.equals("")) {
			// html layout
			ModulePageView.getItemLayout(this.view).setVisibility(View.GONE);
			ModulePageView.getWebView(this.view).setVisibility(View.VISIBLE);

			// load html
			ModulePageView.getWebView(this.view).loadDataWithBaseURL(
					ServerConfig.getBaseUrl(ModulePageView.getActivity(this.view), ""),
					ModulePageView.getModuleData(this.view).html, "text/html", "utf-8",
					"");
		} else {
			ModulePageView.getWebView(this.view).setVisibility(View.GONE);
			ModulePageView.getItemLayout(this.view).setVisibility(View.VISIBLE);

			// A color of 0 is read as unset, so fully transparent black can't be applied as a
			// background here.
			if (ModulePageView.getModuleData(this.view).backgroundColor != 0) {
				ModulePageView.getItemLayout(this.view)
						.setBackgroundColor(
								ModulePageView.getModuleData(this.view).backgroundColor);
			}

			if (ModulePageView.getModuleData(this.view).backgroundUrl != null
					&& !ModulePageView.getModuleData(this.view).backgroundUrl.equals("")) {
				// The background image is fetched by a separate task while the items render.
				ModuleBackgroundLoader mbl = new ModuleBackgroundLoader(
						ModulePageView.getActivity(this.view), ModulePageView.getItemLayout(this.view),
						ModulePageView.getModuleData(this.view).backgroundUrl);
				mbl.execute();
			}

			// load items
			ModulePageView.getItemRenderer(this.view)
					.render(ModulePageView.getModuleData(this.view), ModulePageView.getActivity(this.view));
			
			ModulePageView.setLoading(this.view, false);
		}

		ModulePageView.refreshView(this.view);
	}
}
