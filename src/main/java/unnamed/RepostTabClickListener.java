/*
 * Click handler for the repost tab. When the list is not already in mode 1, it shows the progress
 * dialog and posts RepostTabRunnable to the UI handler 500 ms later; the runnable makes the switch
 * and dismisses the dialog.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeiboDetailPageView;

final class RepostTabClickListener
implements View.OnClickListener {
    final WeiboDetailBinder binder;

    RepostTabClickListener(WeiboDetailBinder weiboDetailBinder) {
        this.binder = weiboDetailBinder;
    }

    public final void onClick(View view) {
        if (WeiboDetailPageView.getListMode(this.binder.view) == 1) {
            return;
        }
        WeiboDetailPageView.getProgressDialog(this.binder.view).show();
        WeiboDetailPageView.getUiHandler(this.binder.view).postDelayed(new RepostTabRunnable(this), 500);
    }
}
