/*
 * Submits an evaluation off the UI thread and reports back by posting runnables to the evaluation
 * view's handler. For a comment item it calls ApiClient.postComment; otherwise it builds an
 * order-finish URL and reads the StatusInfo object from the HttpClient reply. Success posts
 * SubmitSuccessRunnable or SubmitWebSuccessRunnable, a failed status posts ShowResultRunnable or
 * ShowWebResultRunnable, and any exception posts ShowErrorRunnable.
 */
package unnamed;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopEvaluationView;

import java.net.URLEncoder;

/**
 * 提交评价，<p>在Handler中更新UI
 * 
 *
 */
final class SubmitTask implements Runnable {
    
    final SubmitClickListener listener;
    
    private String picIds;
    
    SubmitTask(SubmitClickListener listener, String picIds) {
        this.listener = listener;
        this.picIds = picIds;
    }

    public void run() {
        try {
            //文字信息
            String message = WeShopEvaluationView.getMessageEdit(listener.view).getText().toString();

            // Pictures with no text get the evaluation_pictures_only string as the message; with
            // neither text nor pictures, the empty message is sent as is.
            if (message.equals("") && !picIds.equals("")) {
                message = WeShopEvaluationView.getActivity(listener.view).getString(R.string.evaluation_pictures_only);
            }
            if (listener.item.isComment) {
                // 提交评价信息
                PostResult result = ApiClient.postComment(WeShopEvaluationView.getActivity(listener.view),
                        0L, message, 0L, 0L, 0L, picIds,
                        WeShopEvaluationView.getOrderParams(listener.view));

                //上传失败，提示用户
                if (!result.status.success) {
                    WeShopEvaluationView.getHandler(listener.view).post(new ShowResultRunnable(this, result));
                }
                //上传成功，结束Activity
                else {
                    WeShopEvaluationView.getHandler(listener.view).post(new SubmitSuccessRunnable(this));
                }
            }
            //按照订单完成流程提交
            else {
                BaseActivity curActivity = WeShopEvaluationView.getActivity(listener.view);
                String exParams = WeShopEvaluationView.getOrderParams(listener.view);
                // Only the message and picture ids are URL-encoded, using URLEncoder's
                // one-argument form; the order params and common params are appended as given.
                String url = ServerConfig.getBaseUrl(curActivity, "") + "/weshop/order/" +
                        "WsOrderFinish." + ServerConfig.extension + "?"
                        + exParams + "&msg=" + URLEncoder.encode(message)
                        + "&PicIds=" + URLEncoder.encode(picIds)
                        + ServerConfig.getCommonParams(curActivity);
                LoadResult loadResult = new LoadResult(
                        HttpClient.request(curActivity, url, 0, true, false).getJSONObject("StatusInfo"));
                //上传失败，提示用户
                if (!loadResult.success) {
                    WeShopEvaluationView.getHandler(listener.view).post(new ShowWebResultRunnable(this, loadResult));
                }
                //上传成功，结束Activity
                else {
                    WeShopEvaluationView.getHandler(listener.view).post(new SubmitWebSuccessRunnable(this));
                }
            }
        } catch (Exception e) {
            // Any exception, including a failed request or a failure reading the reply, reaches
            // the user as its message through ShowErrorRunnable.
            WeShopEvaluationView.getHandler(listener.view).post(new ShowErrorRunnable(this, e));
        }
    }
}
