/*
 * Forwards a click on one of the form's buttons to ActionView.onActionButtonClick, passing the
 * builder's ActionView, the clicked view's context, the button's ActionItem and the group's item
 * list.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.ActionView;

import java.util.ArrayList;

final class ActionButtonClickListener
  implements View.OnClickListener
{
  ActionButtonClickListener(ActionLayoutBuilder builder, ActionItem action, ArrayList<?> list)
  {
    this.parent = builder;
    this.action = action;
    this.list = list;
  }

  public final void onClick(View view)
  {
    ActionView.onActionButtonClick(this.parent.view, view.getContext(), this.action, this.list);
  }

  private ActionItem action;
  private ActionLayoutBuilder parent;
  private ArrayList list;
}
