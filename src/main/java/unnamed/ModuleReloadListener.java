/*
 * Adapts the ReloadCallback interface to a module page, so a reload request calls reload on the
 * held page view.
 */
package unnamed;

import cn.zhui.client3515053.view.ModulePageView;

public final class ModuleReloadListener implements ReloadCallback {
	private ModulePageView view;
	
	public ModuleReloadListener(final ModulePageView viewInner) {
		this.view = viewInner;
	}
	
	@Override
	public final void onReload() {
		ModulePageView.reload(view);	
	}
}
