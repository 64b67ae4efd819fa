/*
 * Opens the application's secondary link as an action with fixed id and type values, passing it to
 * ItemOpener with the login view's activity and no extra item. When the link is null or empty, it
 * shows a short link-unavailable toast instead.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3515053.MyApplication;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopLoginView;

public final class SecondaryLinkClickListener implements View.OnClickListener {
   private WeShopLoginView loginView;

   public SecondaryLinkClickListener(WeShopLoginView view) {
      this.loginView = view;
   }

   public final void onClick(View view) {
      if(MyApplication.secondaryLink != null && !MyApplication.secondaryLink.equals("")) {
         ActionItem action = new ActionItem();
         action.actionId = 20;
         action.type = 10;
         action.sourceId = MyApplication.secondaryLink;
         ItemOpener.open(WeShopLoginView.getActivity(this.loginView), action, null);
      } else {
         Toast.makeText(WeShopLoginView.getActivity(this.loginView), WeShopLoginView.getActivity(this.loginView).getResources().getString(R.string.link_unavailable), Toast.LENGTH_SHORT).show();
      }

   }
}
