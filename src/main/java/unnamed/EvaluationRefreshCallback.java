/*
 * Reloads the evaluation view's data for its action item each time the callback fires; the item is
 * read at call time, so later changes are picked up.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopEvaluationView;

public final class EvaluationRefreshCallback implements ActionCallback {
    
    private WeShopEvaluationView view;
    
    public EvaluationRefreshCallback(WeShopEvaluationView view) {
        this.view = view;
    }

    @Override
    public void onAction() {
        WeShopEvaluationView.loadData(view, WeShopEvaluationView.getActionItem(view));
    }
}
