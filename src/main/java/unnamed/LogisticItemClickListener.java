/*
 * Selects one logistics tab. It clears the selected flag on every item in the shared list, marks
 * its own item and redraws the tabs. It then starts LogisticQueryRunnable on a new thread to fetch
 * that item's data.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopLogisticView;

import java.util.List;

public final class LogisticItemClickListener implements View.OnClickListener {
   final WeShopLogisticView logisticView;
   final ActionItem item;
   private List items;

   public LogisticItemClickListener(WeShopLogisticView view, List items, ActionItem item) {
      this.logisticView = view;
      this.items = items;
      this.item = item;
   }

   public final void onClick(View view) {
      for(int i = 0; i < this.items.size(); ++i) {
         ((ActionItem)this.items.get(i)).selected = false;
      }

      this.item.selected = true;
      this.logisticView.showLogisticTabs(this.items, WeShopLogisticView.getTabLayout(this.logisticView));
      (new Thread(new LogisticQueryRunnable(this))).start();
   }
}
