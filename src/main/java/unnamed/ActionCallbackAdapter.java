package unnamed;

import cn.zhui.client3515053.view.WeiboDetailPageView;

public final class ActionCallbackAdapter implements ActionCallback {

	private WeiboDetailPageView view;

    public ActionCallbackAdapter(WeiboDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onAction() {
        // Each action runs the view's current load task through its context.
        WeiboDetailPageView.getContext(view).run(WeiboDetailPageView.getLoadTask(view));
    }
}
