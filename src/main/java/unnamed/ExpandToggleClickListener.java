/*
 * On click, starts an ExpandAnimationTask unless one is already running. When isOpenSecondTab is
 * true it makes the tab box visible and expands with step 15; otherwise it collapses with step
 * -22. On API 11 and up it also rotates the arrow. The height passed is the box's current height.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3515053.view.WeShopDetailPageView;

public final class ExpandToggleClickListener implements View.OnClickListener {
	
	private WeShopDetailPageView pageView;
	
	public ExpandToggleClickListener(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}

	@Override
	public void onClick(View v) {
		//已完成展开、收回的操作，防止用户重复点击，造成谨愉快的点击事件
		if (!pageView.isOpeningClose) {
			//展开
		    if (pageView.isOpenSecondTab) {
		        // The box is made visible before expanding so the growth can be seen; on collapse,
		        // onPostExecute hides it instead.
		        pageView.mTabBox.setVisibility(View.VISIBLE);

		        //更改标识展开、收缩的箭头方向
		        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		        	pageView.expandToggle.setRotation(180);
		        }

		        ExpandAnimationTask expandTask = new ExpandAnimationTask(pageView);
		        expandTask.execute(new Integer[]{Math.abs(pageView.mTabBox.getHeight()), 15});
		    }
		    else { //收回
		        //更改标识展开、收缩的箭头方向
		        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		        	pageView.expandToggle.setRotation(360);
		        }

		        ExpandAnimationTask expandTask = new ExpandAnimationTask(pageView);
		        expandTask.execute(new Integer[]{Math.abs(pageView.mTabBox.getHeight()), -22});
		    }
		}
	}

}
