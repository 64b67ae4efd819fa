/*
 * Fetches the signed-in user's info, then either opens BaseActivity with it or adds a
 * WeShopUserInfoView to a given container. The constructor shows a loading dialog at once,
 * doInBackground calls ApiClient.fetchUserInfo off the UI thread, and onPostExecute picks the path
 * from type and the result's status, showing an error for a failed or missing result before
 * closing the dialog.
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
import cn.zhui.client3515053.view.WeShopUserInfoView;

/**
 * 在doInBackground中获取用户信息，onPostExecute中根据结果启动BaseActivity或者在当前页面添加WeShopUserInfoView
 * 
 *
 */
public final class UserInfoLaunchTask extends AsyncTask{
	
	private Context context;
	private ActionItem action;
	private UserInfoResult userInfo;
	private InnerItem innerItem;
	/**
	 * Type 0 starts BaseActivity and 1 starts it for a result. Values of 2 or more build the
	 * intent without starting it. A negative type adds WeShopUserInfoView to container.
	 */
	private int type;
	private LoadingDialog loadingDialog;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private String plusParams;
	private Intent intent;
	
	public UserInfoLaunchTask(Context context, ActionItem action,String plusParams,
			int type, InnerItem innerItem,LayoutRelative container,RelativeLayout.LayoutParams layoutParams){
		this.context = context;
		this.action = action;
		this.type = type;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.plusParams = plusParams;
		// The loading dialog appears at construction, before execute; onPostExecute dismisses it
		// on every path.
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// Runs off the UI thread and returns null when the fetch throws.
		return fetchUserInfo();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The cast holds because doInBackground only returns fetchUserInfo's UserInfoResult or
		// null.
		UserInfoResult infoResult = (UserInfoResult)result;
		// A null result means the fetch threw, and the generic load_failed message is shown.
		if (infoResult != null) {
			// status must be non-null here; a reply whose status failed goes to showError with its
			// own message and status.
			if (infoResult.status.success){
				//userInfo取得成功
            	if (type >= 0) {
        			intent = new Intent(context,BaseActivity.class);
        			// userInfo is the same object as infoResult, since fetchUserInfo returns this
        			// field.
        			intent.putExtra("UserInfo", userInfo);
                    intent.putExtra("PlusParams", plusParams);
                    // action must be non-null for any non-negative type, since its fields are read
                    // one by one into separate extras as well as sent whole.
                    intent.putExtra("ActionItem", action);
                    intent.putExtra("ZID",action.zid);
                    intent.putExtra("ActionID", action.actionId);
                    intent.putExtra("SourceID", action.sourceId);
                    intent.putExtra("ActionParam", action.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // Without keepHistory, NO_HISTORY keeps BaseActivity out of the back stack
                    // once the user leaves it.
                    if(!action.keepHistory){
                    	intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
            			// Type 1 casts context to Activity, so it needs an Activity context.
            			if (type == 0) {
            				context.startActivity(intent);
            			} else if (type == 1) {
            				((Activity) context).startActivityForResult(intent, 60234);
            			}
				}else{
					//不跳转到BaseActivity，而是在调用的页面添加useInfoView
					WeShopUserInfoView view = new WeShopUserInfoView(context);
					// A negative type needs a BaseActivity context and a non-null container.
					view.setLayoutParams(layoutParams);
					view.bind((BaseActivity)context, userInfo,plusParams);
					container.addView(view);
				}
            }else{
                // showError casts context to Activity on both failure paths, so any caller whose
                // fetch can fail must pass an Activity.
                ItemOpener.showError((Activity)context, infoResult.status.message,
                		infoResult.status);
            }
		}else{
            ItemOpener.showError((Activity)context,
            		context.getString(R.string.load_failed),null);
		}
		// Reached after every branch that returns normally, including both error paths, so the
		// loading dialog closes whatever the result.
		loadingDialog.dismiss();
		// Gets the cast result back; AsyncTask's own onPostExecute does nothing.
		super.onPostExecute(infoResult);
	}

	private UserInfoResult fetchUserInfo() {
		try {
			// On an exception the field keeps its earlier value, which is null on a fresh task, so
			// doInBackground then returns null.
			userInfo = ApiClient.fetchUserInfo(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userInfo;
	}

}
