package unnamed;

import cn.zhui.client3515053.view.WeiboDetailPageView;

public final class ActionCallbackAdapter implements ActionCallback {

	private WeiboDetailPageView view;

    public ActionCallbackAdapter(WeiboDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onAction() {
        // Each time the page comes to the front, its activity shows what the page loaded.
        WeiboDetailPageView.getBaseActivity(view).onContentLoaded(WeiboDetailPageView.getLoadTask(view));
    }
}
