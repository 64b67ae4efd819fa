/*
 * Opens an ActionItem when its view is clicked. Type 260 is opened only through openWithFlag, with
 * a flag taken from the session; every other type goes through ItemOpener.open.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.main;

final class ActionClickListener
  implements View.OnClickListener
{
  ActionClickListener(ActionHolder holder, ActionItem action)
  {
    this.holder = holder;
    this.action = action;
  }

  public final void onClick(View view)
  {
    // Type 250 skips this branch and reaches the same ItemOpener.open call at the end of the
    // method.
    if ((this.action.type != 250) && (this.action.type != 260))
    {
      ItemOpener.open(this.holder.context, this.action, null);
      return;
    }
    if (this.action.type == 260)
    {
      // For type 260 nothing opens when DensityUtil.isLoggedIn is false; otherwise the session's
      // loggedIn flag picks "1" or "0".
      boolean loggedIn = DensityUtil.isLoggedIn(this.holder.context);
      if (loggedIn)
      {
        loggedIn = main.getSession(this.holder.view).loggedIn;
        if (loggedIn)
		{
          ItemOpener.openWithFlag(this.holder.view, this.action, "1", null, null);
		}
        else
		{
          ItemOpener.openWithFlag(this.holder.view, this.action, "0", null, null);
		}
      }
      return;
    }
    ItemOpener.open(this.holder.context, this.action, null);
  }

  private ActionItem action;
  private ActionHolder holder;
}
