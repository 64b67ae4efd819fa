/*
 * Runs after an action's result has been handled and opens the result group's follow-up action on
 * the view's activity. The view and result are captured when the callback is built.
 */
package unnamed;

import cn.zhui.client3515053.view.ActionView;

/**
 * Once the result is handled, opens the follow-up action if there is one.
 */
public final class FollowUpActionCallback
  implements ActionCallback
{
    private ActionView view;
    private ActionGroup result;

    public FollowUpActionCallback(ActionView view, ActionGroup result)
    {
        this.view = view;
        this.result = result;
    }

    public final void onAction()
    {
      // A null follow-up action means nothing is opened.
      if (this.result.action != null)
          ActionView.getActivity(this.view).openAction(this.result.action, null);
    }
}
