/*
 * Menu row listener for the refresh entry: it calls onSwitch on the menu bar's switch callback
 * when one is set and otherwise does nothing, leaving the menu open either way.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.BaseMenuBar;

final class MenuRefreshClickListener implements View.OnClickListener {
    private MenuAdapter adapter;
    
        MenuRefreshClickListener(MenuAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
        public final void onClick(View view) {
            if (BaseMenuBar.getSwitchCallback(this.adapter.menuBar) != null)
            	BaseMenuBar.getSwitchCallback(this.adapter.menuBar).onSwitch();
        }
    }
