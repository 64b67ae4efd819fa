/*
 * Forwards a ReloadCallback reload request to reload on the held module page view, just as
 * ModuleReloadListener does.
 */
package unnamed;

import cn.zhui.client3515053.view.ModulePageView;

public final class ModuleRetryListener implements ReloadCallback {

	private ModulePageView view;
	public ModuleRetryListener(final ModulePageView viewInner) {
		this.view = viewInner;
	}
	
	@Override
	public final void onReload() {
		ModulePageView.reload(view);
	}
}
