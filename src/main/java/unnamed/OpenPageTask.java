/*
 * Loads page data for an action in the background while a loading dialog is shown. It then opens a
 * new BaseActivity with that data or adds a personal-center view inline to a container. The
 * constructor shows the dialog at once, so the task is built on the UI thread. launchMode picks
 * the path: 0 starts the activity, 1 starts it for a result, and negative values add the view
 * inline. Failures are reported through ItemOpener.showError.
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
import cn.zhui.client3515053.view.WeShopPersonalCenterView;

public final class OpenPageTask extends AsyncTask {
   private LoadingDialog progressDialog;
   private Context context;
   private ActionItem action;
   private int launchMode;
   private InnerItem innerItem;
   private LayoutRelative container;
   private HomePageData homePage;
   private RelativeLayout.LayoutParams layoutParams;
   private Intent intent;

   protected final Object doInBackground(Object[] params) {
      return this.loadHomePage();
   }

   protected final void onPostExecute(Object result) {
      // A null homePage means loading threw, so a generic load-failed error is shown. A page with
      // a failed status shows the server's own message instead.
      if(this.homePage != null) {
         if(this.homePage.statusInfo.success) {
            if(this.launchMode >= 0) {
               this.intent = new Intent(this.context, BaseActivity.class);
               this.intent.putExtra("HomePage", this.homePage);
               this.intent.putExtra("ActionItem", this.action);
               this.intent.putExtra("ZID", this.action.zid);
               this.intent.putExtra("ActionID", this.action.actionId);
               this.intent.putExtra("SourceID", this.action.sourceId);
               this.intent.putExtra("ActionParam", this.action.actionParam);
               this.intent.putExtra("InnerItem", this.innerItem);
               // Unless the action asks to keep history, the new activity is left off the back
               // stack once the user leaves it.
               if(!this.action.keepHistory) {
                  this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
               }

               if(this.launchMode == 0) {
                  this.context.startActivity(this.intent);
               } else if(this.launchMode == 1) {
                  ((Activity)this.context).startActivityForResult(this.intent, 60234);
               }
            } else {
               // Negative launch mode: show the page inline in the container
               WeShopPersonalCenterView centerView = new WeShopPersonalCenterView(this.context);
               centerView.setLayoutParams(this.layoutParams);
               centerView.bindData((BaseActivity)this.context, this.action, this.homePage);
               this.container.addView(centerView);
            }
         } else {
            ItemOpener.showError((Activity)this.context, this.homePage.statusInfo.message, this.homePage.statusInfo);
         }
      } else {
         ItemOpener.showError((Activity)this.context, this.context.getString(R.string.load_failed), null);
      }

      // Reached on every path, so the dialog closes after success, error or inline display alike.
      this.progressDialog.dismiss();
      super.onPostExecute(result);
   }

   public OpenPageTask(Context context, ActionItem action, int launchMode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
      this.context = context;
      this.action = action;
      this.launchMode = launchMode;
      this.innerItem = innerItem;
      this.container = container;
      this.layoutParams = layoutParams;
      this.progressDialog = LoadingDialog.create(context);
      this.progressDialog.show();
   }

   private HomePageData loadHomePage() {
      try {
         // Requests page 1 with 20 items for the action's parameter. An exception leaves homePage
         // at its default null.
         this.homePage = ApiClient.getPageData(this.context, this.action.actionParam, 1, 20);
      } catch (Exception e) {
         e.printStackTrace();
         this.progressDialog.dismiss();
      }

      return this.homePage;
   }
}
