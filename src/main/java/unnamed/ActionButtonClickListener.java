package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.ActionView;

import java.util.ArrayList;

/**
 * Passes the button's action and the group's items to ActionView.onActionButtonClick, using the
 * clicked view's context.
 */
final class ActionButtonClickListener
  implements View.OnClickListener
{
  ActionButtonClickListener(ActionLayoutBuilder paramActionLayoutBuilder, ActionItem paramActionItem, ArrayList<?> paramArrayList)
  {
    this.parent = paramActionLayoutBuilder;
    this.action = paramActionItem;
    this.list = paramArrayList;
  }

  public final void onClick(View paramView)
  {
    ActionView.onActionButtonClick(this.parent.view, paramView.getContext(), this.action, this.list);
  }

  private ActionItem action;
  private ActionLayoutBuilder parent;
  private ArrayList list;
}
