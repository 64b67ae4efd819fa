/*
 * Menu row listener for the home entry: it closes the menu and starts the main activity with the
 * clear-top and single-top flags.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3515053.main;

final class MenuHomeClickListener implements View.OnClickListener {
    private MenuAdapter adapter;
    
        MenuHomeClickListener(MenuAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
        public final void onClick(View view) {
            this.adapter.menuBar.closeMenu();
            Intent intent = new Intent(this.adapter.activity, main.class);
            // CLEAR_TOP removes the activities above an existing main instance, and SINGLE_TOP
            // hands the intent to that instance instead of creating a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.adapter.activity.startActivity(intent);
        }
    }
