/*
 * Handles the evaluation submit button. It hides the keyboard, and refuses with a toast until a
 * rating has been given. Otherwise it joins the uploaded picture ids and hands them, together with
 * itself, to a SubmitTask on a new thread. SubmitTask reads the view and the action item from this
 * listener's fields.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopEvaluationView;

/**
 * 绑定提交按钮点击事件
 * 
 */
public final class SubmitClickListener implements View.OnClickListener {
    
    final WeShopEvaluationView view;
    
    final ActionItem item;
    
    public SubmitClickListener(WeShopEvaluationView view, ActionItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        //输入法收回键盘
        WeShopEvaluationView.getInputManager(view).hideSoftInputFromWindow(WeShopEvaluationView.getMessageEdit(view).
                getWindowToken(), 0);

        //当未打分时弹出提示
        if (!WeShopEvaluationView.isRated(view)) {
            Toast.makeText(WeShopEvaluationView.getActivity(view), R.string.rate_first, Toast.LENGTH_SHORT).show();
        }
        //提交执行上传申请操作
        else {
            // Each upload adds its first picture's id plus a comma, so ids 5 and 8 give "5,8," and
            // no uploads give an empty string.
            String picIds = "";
            for (int i = 0; i < WeShopEvaluationView.getUploadedPics(view).size(); i++) {
                picIds += WeShopEvaluationView.getUploadedPics(view).get(i).pics.get(0).id + ",";
            }

            //在子线程中提交
            new Thread(new SubmitTask(this, picIds)).start();
        }
    }
}
