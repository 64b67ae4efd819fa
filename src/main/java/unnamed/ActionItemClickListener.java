/*
 * On click, opens the group's first entry as an ActionItem through ActionView.openAction, with the
 * view's activity and its detail param; the group needs at least one item.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.ActionView;

public final class ActionItemClickListener implements View.OnClickListener {

	private ActionView actionView;
	private ActionGroup group;
	
	public ActionItemClickListener(ActionView view,ActionGroup actionGroup) {
		actionView = view;
		group = actionGroup;
	}
	
	@Override
	public final void onClick(View view) {
		ActionView.openAction(actionView, ActionView.getActivity(actionView), (ActionItem)(group.items.get(0)),ActionView.getDetail(actionView).param);
	}

}
