/*
 * Opens the picture-management screen when the evaluation view has a cover, passing the first
 * cover, an ActionItem of type 200007 and the current selected pictures. It uses request code
 * 60234, which ActivityResultHandler checks. With no covers it posts ShowPicHintRunnable to the
 * view's handler instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.view.WeShopEvaluationView;

import java.io.Serializable;

public final class EvaluationImageClickListener implements View.OnClickListener {
    
    final WeShopEvaluationView view;
    
    public EvaluationImageClickListener(WeShopEvaluationView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (WeShopEvaluationView.getCoverList(view).size() > 0) {
            Intent intent = new Intent(WeShopEvaluationView.getActivity(view), BaseActivity.class);
            //一个简单的ActionItem实例参数
            ActionItem item = new ActionItem();
            item.type = 200007;

            // Only the first cover is sent, and the size check above guarantees it exists.
            intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverList(view).get(0));
            intent.putExtra("ActionItem", item);
            intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(view));

            WeShopEvaluationView.getActivity(view).startActivityForResult(intent, 60234);
        }
        else {
            WeShopEvaluationView.getHandler(view).post(new ShowPicHintRunnable(this));
        }
    }
}
