/*
 * Loads friend dynamics in the background while a loading dialog is shown, then acts on the UI
 * thread according to mode. Modes 0 and 1 build a BaseActivity intent carrying the list and the
 * action item's fields; 0 starts it plainly and 1 starts it for result with code 60234. A negative
 * mode adds a WeShopFriendDynamicView filled with the list to the given container. A null result
 * or an unsuccessful status shows an error instead, and onPostExecute dismisses the dialog after
 * any branch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.component.LayoutRelative;
import cn.zhui.client3515053.view.WeShopFriendDynamicView;

/**
 * 异步加载朋友动态
 */
public final class FriendDynamicLoadTask extends AsyncTask {

    private Context context;

    private ActionItem item;

    private int mode;

    private Intent intent;

    private InnerItem innerItem;

    private LayoutRelative container;

    private RelativeLayout.LayoutParams layoutParams;

    private LoadingDialog dialog;
    
    private FriendDynamicList result;

    protected final Object doInBackground(Object[] objects) {
        return fetchDynamicList();
    }

    protected final void onPostExecute(Object o) {
        if (result != null) {
            if (result.status.success) {
            	// A mode above 1 still builds the intent but starts nothing.
            	if (mode >= 0) {
            		intent = new Intent(context, BaseActivity.class);
            		intent.putExtra("FriendDynamicList", result);
            		intent.putExtra("ActionItem", item);
            		intent.putExtra("ZID", item.zid);
            		intent.putExtra("ActionID", item.actionId);
            		intent.putExtra("SourceID", item.sourceId);
            		intent.putExtra("ActionParam", item.actionParam);
            		intent.putExtra("InnerItem", innerItem);
            		//不保留在历史栈中
            		if (!item.keepHistory) {
            			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            		}
            		
            		if (mode == 0) {
            			context.startActivity(intent);
            		}
            		else if (mode == 1) {
            			((Activity) context).startActivityForResult(intent, 60234);
            		}
            	}
            	else {
            		//初始化并添加动态视图
            		WeShopFriendDynamicView dynamicView = new WeShopFriendDynamicView(context);
            		dynamicView.setLayoutParams(layoutParams);
            		// The inline mode requires the context to be a BaseActivity.
            		dynamicView.setData((BaseActivity) context, result);
            		container.addView(dynamicView);
            	}
            }
            else {
                // Both error paths and mode 1 cast the context to Activity.
                ItemOpener.showError((Activity) context, result.status.message, result.status);
            }
        }
        else {
        	ItemOpener.showError((Activity) context, context.getString(R.string.load_failed), null);       
        }
        dialog.dismiss();   
        super.onPostExecute(o);
    }

    public FriendDynamicLoadTask(Context context, ActionItem item, int mode, InnerItem innerItem,
    		LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.item = item;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        // Creating and showing the dialog here means the task must be built on the UI thread; the
        // dialog appears even before execute() is called.
        dialog = LoadingDialog.create(context);
        dialog.show();
    }

    /**
     * 获取朋友动态列表
     */
    private FriendDynamicList fetchDynamicList() {
    	try {
    		// The result is kept in the field that onPostExecute reads instead of its parameter;
    		// after an exception it stays null, which leads to the load_failed error.
    		result = ApiClient.getFriendDynamics(context, 1, 20);
        } 
    	catch (Exception e) {
    		e.printStackTrace();
    		dialog.dismiss();
    	}
        return result;
    }
}
