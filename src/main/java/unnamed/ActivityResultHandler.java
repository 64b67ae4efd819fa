/*
 * Handles the result of the picture-management screen for the evaluation view, acting only when
 * request code 60234 comes back with result code 50000. It replaces the view's selected picture
 * list with the returned one, then shows either the picture grid or the add-picture placeholder.
 * When the grid is shown, it builds a fresh SelectedPicAdapter over the list, moves the message
 * layout below the image list, and starts a PicProcessTask for entries whose status is not 100.
 * All state it reads and writes lives on the WeShopEvaluationView given to the constructor,
 * reached through its static accessors.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopEvaluationView;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 父Activity的结果处理器
 * 
 */
public final class ActivityResultHandler implements ActivityResultListener {
    
    private WeShopEvaluationView view;
    
    public ActivityResultHandler(WeShopEvaluationView view) {
        this.view = view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //图集管理后传入回传的图片列表
        if (requestCode == 60234 && resultCode == 50000) {
            // A missing extra leaves the earlier selection in place, but data itself must be
            // non-null because it is dereferenced before any check.
            ArrayList piclist = data.getParcelableArrayListExtra("SelectedPics");
            //从子Activity返回有图片列表，则更新
            if (piclist != null) {
                WeShopEvaluationView.setSelectedPics(view, piclist);
            }

            // A list with a single entry takes the else branch just like an empty one.
            if (WeShopEvaluationView.getSelectedPics(view).size() > 1) {
                WeShopEvaluationView.getAddPicView(view).setVisibility(View.GONE);
                WeShopEvaluationView.getPicGrid(view).setVisibility(View.VISIBLE);

                //初始化适配器
                WeShopEvaluationView.setPicAdapter(view, new SelectedPicAdapter(view,
                        WeShopEvaluationView.getSelectedPics(view)));
                WeShopEvaluationView.getPicGrid(view).setAdapter(WeShopEvaluationView.getPicAdapter(view));
                //调整图片列表与输入框间距
                RelativeLayout.LayoutParams messageParams =
                        (RelativeLayout.LayoutParams) WeShopEvaluationView.getMessageLayout(view).getLayoutParams();
                // The rule only takes effect once the modified params are set back on the view.
                messageParams.addRule(RelativeLayout.BELOW, R.id.relative_imageList);
                WeShopEvaluationView.getMessageLayout(view).setLayoutParams(messageParams);

                //开始图片处理
                for (int i = 0; i < WeShopEvaluationView.getPicAdapter(view).getCount() - 1; i++) {
                    // The loop stops one short of the adapter's count; with a count of 3,
                    // positions 0 and 1 are checked and the last position never gets a task.
                    if (WeShopEvaluationView.getPicAdapter(view).getPic(i).status != 100) {
                        PicProcessTask task = new PicProcessTask(view, i);
                        //检测当前API版本
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            //自定义线程池
                            ThreadPoolExecutor threadPool = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS,
                                    new LinkedBlockingQueue<Runnable>());

                            //在线程池中执行异步操作
                            task.executeOnExecutor(threadPool);
                            // The pool takes no other task, so its thread ends once this one is done.
                            threadPool.shutdown();
                        }
                        else {
                            // Before API 11 the task goes through plain execute() instead of its
                            // own pool.
                            task.execute();
                        }
                    }
                }
            }
            else {
                WeShopEvaluationView.getAddPicView(view).setVisibility(View.VISIBLE);
                WeShopEvaluationView.getPicGrid(view).setVisibility(View.GONE);
            }
        }
    }
}
