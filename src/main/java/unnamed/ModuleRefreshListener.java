/*
 * Adapts the ActionCallback interface to a module page, so an action triggers refreshView on the
 * held page view.
 */
package unnamed;

import cn.zhui.client3515053.view.ModulePageView;

public final class ModuleRefreshListener implements ActionCallback {

	private ModulePageView view;
	public ModuleRefreshListener(final ModulePageView viewInner) {
		this.view = viewInner;
	}
	
	@Override
	public final void onAction() {
		ModulePageView.refreshView(view);	
	}
}
