/*
 * Loads an action group in the background while a loading dialog shows, then on the UI thread
 * either starts BaseActivity with the result and the action's fields as extras, or renders the
 * result inline in a new ActionView added to a given LayoutRelative. The constructor already shows
 * the dialog, so the task should be executed right after it is built; onPostExecute dismisses the
 * dialog on each of its paths. mode picks the outcome: 0 starts the activity, 1 starts it for a
 * result with request code 60234, and a negative value renders inline.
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
import cn.zhui.client3515053.view.ActionView;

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
  /**
   * Layout params for the inline ActionView, used only when mode is negative.
   */
  private RelativeLayout.LayoutParams params;
  private ActionGroup result;
  private Intent intent;

  public ActionLaunchTask(Context context, ActionItem action, String plusParams, int shareType, int mode, InnerItem innerItem, LayoutRelative layoutRelative, RelativeLayout.LayoutParams params)
  {
    this.context = context;
    this.action = action;
    this.mode = mode;
    this.innerItem = innerItem;
    this.layoutRelative = layoutRelative;
    this.params = params;
    this.shareType = shareType;
    this.plusParams = plusParams;
    this.dialog = LoadingDialog.create(context);
    this.dialog.show();
  }

  /**
   * Any exception from ApiClient.getAction is printed and swallowed, leaving result null, which
   * onPostExecute then reports as a load failure.
   */
  private ActionGroup fetch()
  {
    try
    {
    	// plusParams is added straight onto actionParam.
    	this.result = ApiClient.getAction(this.context, action.zid, action.actionId, action.sourceId, action.actionParam+plusParams, action, false);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return this.result;
  }

	@Override
  protected final Object doInBackground(Object[] args)
  {
    return fetch();
  }

	@Override
  protected final void onPostExecute(Object loaded)
  {
    ActionGroup group = (ActionGroup)loaded;
    // The branches read the result field; fetch returns the same object, so it matches the
    // argument.
    if (this.result != null)
    {
      boolean success = this.result.status.success;
      if (success)
      {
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
          // Without keepHistory the activity is started with FLAG_ACTIVITY_NO_HISTORY, so it does
          // not stay on the back stack once the user leaves it.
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
          ActionView actionView = new ActionView(this.context);
          actionView.setLayoutParams(this.params);
          // Inline rendering casts the context to BaseActivity, so a negative mode needs a
          // BaseActivity as context.
          actionView.render((BaseActivity)this.context, this.action, this.result, 0);
          this.layoutRelative.addView(actionView);
        }
      }
      else
      {
        // The server answered but reported failure; its message and status are shown, which needs
        // the context to be an Activity.
        ItemOpener.showError((Activity)this.context, this.result.status.message, this.result.status);
      }
    }
    else
    {
        // A null result, from a thrown exception or an empty answer, shows the load_failed string
        // with no status.
        ItemOpener.showError((Activity)this.context, this.context.getString(R.string.load_failed), null);
    }
    this.dialog.dismiss();
    super.onPostExecute(group);
  }
}
