/*
 * On click, opens a personal-center link item through ItemOpener with the shared context's
 * activity. After that, it marks the center view's menu as expanded.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopPersonalCenterView;

final class PersonalMenuClickListener implements View.OnClickListener {
	private LinkItem item;

	private PersonalCenterContext context;

	PersonalMenuClickListener(PersonalCenterContext context, LinkItem item) {
		this.context = context;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		ItemOpener.open(context.activity, item.action, null);
		WeShopPersonalCenterView.setMenuExpanded(context.view, true);
	}
}
