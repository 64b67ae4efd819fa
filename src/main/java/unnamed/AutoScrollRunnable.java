/*
 * Runs as a background loop that moves the detail page's thumbnail gallery one step every 3
 * seconds, bouncing between the two ends. It steps backward while isLeftToRight is set and forward
 * otherwise, flipping that flag when the position read before the step is the first or last
 * picture. It clears isUserScrolling before each step, and an interrupt during the sleep ends the
 * loop.
 */
package unnamed;

import cn.zhui.client3515053.view.WeShopDetailPageView;

public final class AutoScrollRunnable implements Runnable {
    
    private WeShopDetailPageView pageView;
    
    public AutoScrollRunnable(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }
    
    /**
     * Moves the gallery every 3 seconds until the thread is interrupted.
     */
    public void run() {
        for ( ; ; ) {
            try {
                Thread.sleep(3000);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }

            // The position is read before the move, so the flip happens on the step that starts at
            // an end; with 4 pictures, moving forward from position 3 flips the direction.
            int position = pageView.mThumbGallery.getSelectedItemPosition();
            pageView.isUserScrolling = false;
            
            //向滑动方向为左到右滑动
            if (pageView.isLeftToRight) {
                pageView.mThumbGallery.showPrevious();

            	//如果相反方向滑动到底，则改变滑动方向
                if (position <= 0) {
                	pageView.isLeftToRight = !pageView.isLeftToRight;
                }
            }
            else {
                pageView.mThumbGallery.showNext();

            	//如果相反方向滑动到底，则改变滑动方向
                if (position >= pageView.mDetailPage.detail.pics.size() - 1) {
                	pageView.isLeftToRight = !pageView.isLeftToRight;
                }
            }
        }
    }
}
