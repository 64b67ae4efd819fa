/*
 * Animates the detail page's tab box height. doInBackground takes the total height and a signed
 * step, then publishes one progress tuple per step so onProgressUpdate applies each change on the
 * UI thread through setLayoutHeight. A positive step adds an overshoot of a tenth of the height in
 * quarter-size steps, first inward and then back out. isOpeningClose is set before the run and
 * cleared after it. onPostExecute hides the box when isOpenSecondTab was false, then flips that
 * flag.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import cn.zhui.client3515053.view.WeShopDetailPageView;

/**
 * 执行TabBox展开与收回动画
 */
public final class ExpandAnimationTask extends AsyncTask {
	
	private WeShopDetailPageView pageView;
	
	ExpandAnimationTask(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}

	protected final Object doInBackground(Object[] params) {
		// Raises the worker thread's priority, not the UI thread's.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		return animateHeight((Integer[]) params);
	}

	protected final void onPostExecute(Object result) {
		super.onPostExecute((Void) result);
		
		// isOpenSecondTab still holds its old value here, so the box is hidden only after a
		// collapse run.
		if (!pageView.isOpenSecondTab) {
		    pageView.mTabBox.setVisibility(View.INVISIBLE);
		}
		
		// The flag flips once per finished run, so the next click animates the other way.
		pageView.isOpenSecondTab = Boolean.valueOf(!pageView.isOpenSecondTab.booleanValue());
        pageView.isOpeningClose = false;
	}

	protected final void onProgressUpdate(Object[] progress) {
		Integer[] leaps = (Integer[]) progress;
		// Each tuple is (total, step, index), and this is the amount left after index full steps:
		// while it is positive a full step is applied, otherwise only the remainder. For total
		// 100, step 15, index 7: 100 - 105 = -5, so 15 - 5 = 10 is applied and the sum lands on
		// exactly 100.
		int deltaHeight = leaps[0] - Math.abs(leaps[1]) * leaps[2];
		
		//末尾调整的高度
		if (leaps[1] < 0) {
			// For total 100, step -22, index 5: 100 - 110 = -10, so -(22 - 10) = -12 is applied,
			// bringing the sum to -100.
			deltaHeight = deltaHeight > 0 ? leaps[1] : -(Math.abs(leaps[1]) - Math.abs(deltaHeight));
		}
		else {
			deltaHeight = deltaHeight > 0 ? leaps[1] : (Math.abs(leaps[1]) - Math.abs(deltaHeight));
		}
		
    	pageView.setLayoutHeight(deltaHeight);
    }

	protected final void onPreExecute() {
        // This runs on the UI thread before the background work, so ExpandToggleClickListener
        // ignores clicks until onPostExecute clears the flag.
        pageView.isOpeningClose = true;

		super.onPreExecute();
	}

	/**
	 * 按最大高度与高度增量逐步改变高度
	 *
	 * @param heights 第一个参数(最大高度)，第二个参数(高度增量)
	 */
	private Void animateHeight(Integer... heights) {
		// Any other argument count publishes nothing, and the task finishes at once.
		if (heights.length == 2) {
			//成倍增长（最大值/最小值）
	        int enlargeCount = heights[0] / Math.abs(heights[1]);
	        
	        //计算余量
	        int dividRemain = heights[0] % Math.abs(heights[1]);
	        // Rounds up for any remainder; height 100 with step 15 gives 6 remainder 10, so 7
	        // steps.
	        enlargeCount = dividRemain != 0 ? enlargeCount + 1 : enlargeCount;
	        
	        for (int i = 0; i < enlargeCount; i++) {
	            //返回参数：最大高度，高度增量，倍数
	        	publishProgress(new Integer[]{heights[0], heights[1], i + 1});
	
	            try {
	                // An interrupt is only logged, and the loop goes on.
	                Thread.sleep(2);
	            }
	            catch (InterruptedException e) {
	                e.printStackTrace();
	            }
	        }
	        
			//超出部分的回弹处理
			if (heights[1] > 0) {
				//最大回弹高度为展开长度的十分之一
				int maxOutRange = heights[0] * 10 / 100;
				//计算回弹量
				int outIncrease = maxOutRange / Math.abs((heights[1] / 4));
				// Overshoot moves in quarter steps; for height 100 and step 15, maxOutRange is 10
				// and the quarter is 3, and 10 / 3 = 3 remainder 1 gives 4 steps.
				int outRemain = maxOutRange % Math.abs((heights[1] / 4));
				outIncrease = (outRemain != 0 ? outIncrease + 1 : outIncrease);
				
		        //向内回弹
		        for (int i = 0; i < outIncrease; i++) {
		        	// Through the tuple rule these inward steps apply -3, -3, -3, then -1, for a
		        	// total of -10.
		        	publishProgress(new Integer[]{maxOutRange, -heights[1] / 4, i + 1});
		            
		            try {
		                Thread.sleep(20);
		            }
		            catch (InterruptedException e) {
		                e.printStackTrace();
		            }
		        }
		        
		        //回弹展现之后，恢复原来设置
		        for (int i = 0; i < outIncrease; i++) {
		        	// The outward pass mirrors the inward one, so the overshoot's net height
		        	// change is zero.
		        	publishProgress(new Integer[]{maxOutRange, heights[1] / 4, i + 1});
		            
		            try {
		                Thread.sleep(10);
		            }
		            catch (InterruptedException e) {
		                e.printStackTrace();
		            }
		        }
			}
		}
		
        return null;
    }
}
