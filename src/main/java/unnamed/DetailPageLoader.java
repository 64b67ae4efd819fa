/*
 * Reloads the detail page when an action fires, storing each task it starts on the page view as
 * mInfoTask or mListTask. A DetailInfoTask runs only when an action item is set and the config
 * asks for a detail refresh. A DetailListTask runs whenever the application is not in simple mode.
 * Both launch the same way: on API 11 and up through a new executor that is shut down right after
 * submission, otherwise through plain execute().
 */
package unnamed;

import android.os.Build;

import cn.zhui.client3515053.MyApplication;
import cn.zhui.client3515053.view.WeShopDetailPageView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 刷新详情页面的观察者
 */
public final class DetailPageLoader implements ActionCallback {
    
    private WeShopDetailPageView pageView;
    
    private PageConfig config;
    
    public DetailPageLoader(WeShopDetailPageView pageView, PageConfig config) {
        this.pageView = pageView;
        this.config = config;
    }
    
    /**
     * 加载更新操作
     */
    @Override
    public void onAction() {
        if (pageView.mActionItem != null && config.options.refreshDetail) {
            // The task is kept on the view. On API 11+ each refresh builds its own pool, which ends
            // its thread once the task is done.
            pageView.mInfoTask = new DetailInfoTask(pageView.mContext, pageView.mActionItem, null, 
            		config.pageId);
            //检测当前API版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            	//自定义线程池
                ThreadPoolExecutor threadPool = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>());

                //在线程池中执行异步操作
                pageView.mInfoTask.executeOnExecutor(threadPool);
                // shutdown() lets the submitted task finish while refusing any new one.
                threadPool.shutdown();
            }
            else {
                pageView.mInfoTask.execute();
            }
        }

        // This check is independent of the one above, so one call may start both tasks, one of
        // them, or none.
        if (!MyApplication.simpleMode) {
            // The previous list task reference is overwritten without being cancelled.
            pageView.mListTask = new DetailListTask(pageView.mContext);
            //检测当前API版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            	//自定义线程池
                ThreadPoolExecutor threadPool = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>());

                //在线程池中执行异步操作
                pageView.mListTask.executeOnExecutor(threadPool);
                threadPool.shutdown();
            }
            else {
                pageView.mListTask.execute();
            }
        }
    }
}
