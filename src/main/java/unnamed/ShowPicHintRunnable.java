/*
 * Shows the no_pictures message on the evaluation view; EvaluationImageClickListener posts it to
 * the view's handler when there is no cover to open the picture screen with.
 */
package unnamed;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopEvaluationView;

/**
 * 在Handler中更新UI线程，显示提示
 *
 */
final class ShowPicHintRunnable implements Runnable {
    
    private EvaluationImageClickListener listener;
    
    ShowPicHintRunnable(EvaluationImageClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        WeShopEvaluationView.showMessage(listener.view, WeShopEvaluationView
                .getActivity(listener.view), WeShopEvaluationView.getActivity(listener.view).getString(
                R.string.no_pictures));
    }
}
