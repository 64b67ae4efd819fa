package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.component.LayoutRelative;
import cn.zhui.client3515053.view.ActionView;

/**
 * Fetches an action in the background, then either starts BaseActivity with it or renders it
 * inline.
 */
public final class ActionLaunchTask extends AsyncTask<Object, Object, Object>
{
  private ActionItem action;
  private Context context;
  private LoadingDialog dialog;
  private int shareType;
  private InnerItem innerItem;
  private String plusParams;
  private LayoutRelative layoutRelative;
  private int mode;
  private RelativeLayout.LayoutParams params;
  private ActionGroup result;
  private Intent intent;

  public ActionLaunchTask(Context paramContext, ActionItem paramActionItem, String paramString, int paramInt1, int paramInt2, InnerItem paramInnerItem, LayoutRelative paramLayoutRelative, RelativeLayout.LayoutParams paramLayoutParams)
  {
    this.context = paramContext;
    this.action = paramActionItem;
    this.mode = paramInt2;
    this.innerItem = paramInnerItem;
    this.layoutRelative = paramLayoutRelative;
    this.params = paramLayoutParams;
    this.shareType = paramInt1;
    this.plusParams = paramString;
    // The dialog is shown on construction and dismissed on every path in onPostExecute.
    this.dialog = LoadingDialog.create(paramContext);
    this.dialog.show();
  }

  private ActionGroup fetch()
  {
    try
    {
    	// plusParams is added straight onto actionParam.
    	this.result = ApiClient.getAction(this.context, action.zid, action.actionId, action.sourceId, action.actionParam+plusParams, action, false);
    }
    catch (Exception localException)
    {
      // A failed fetch leaves result null, which leads to the generic error message.
      localException.printStackTrace();
    }
    return this.result;
  }

	@Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return fetch();
  }

	@Override
  protected final void onPostExecute(Object paramObject)
  {
    ActionGroup localActionGroup = (ActionGroup)paramObject;
    if (this.result != null)
    {
      boolean bool = this.result.status.success;
      if (bool)
      {
        // A negative mode renders an ActionView into layoutRelative, and the context must be a
        // BaseActivity. Otherwise mode 0 starts the activity and mode 1 starts it for a result.
        if (this.mode >= 0)
        {
          this.intent = new Intent(this.context, BaseActivity.class);
          this.intent.putExtra("ApiFormShowList", this.result);
          this.intent.putExtra("ActionItem", this.action);
          this.intent.putExtra("ZID", this.action.zid);
          this.intent.putExtra("ActionID", this.action.actionId);
          this.intent.putExtra("SourceID", this.action.sourceId);
          this.intent.putExtra("ActionParam", this.action.actionParam);
          this.intent.putExtra("InnerItem", this.innerItem);
          this.intent.putExtra("ShareType", shareType);
          if (!this.action.keepHistory)
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          if (this.mode == 0)
		  {
			this.context.startActivity(this.intent);
		  }
          else if (this.mode == 1)
          {
            ((Activity)this.context).startActivityForResult(this.intent, 60234);
          }
        }
        else
        {
          ActionView localActionLayout = new ActionView(this.context);
          localActionLayout.setLayoutParams(this.params);
          localActionLayout.render((BaseActivity)this.context, this.action, this.result, 0);
          this.layoutRelative.addView(localActionLayout);
        }
      }
      else
      {
        // The request returned but failed, so show the server's own message.
        ItemOpener.showError((Activity)this.context, this.result.status.message, this.result.status);
      }
    }
    else
    {
        ItemOpener.showError((Activity)this.context, this.context.getString(R.string.load_failed), null);
    }
    this.dialog.dismiss();
    super.onPostExecute(localActionGroup);
  }
}
