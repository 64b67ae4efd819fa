/*
 * Opens the author's page when a reply's avatar is tapped. It builds an action whose parameter
 * carries the author's uid and hands it to ItemOpener with the detail view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.view.WeShopDetailPageView;

final class AuthorClickListener implements View.OnClickListener {
   private CommentItem item;
   private ReplyListAdapter adapter;

   AuthorClickListener(ReplyListAdapter adapter, CommentItem item) {
      this.adapter = adapter;
      this.item = item;
   }

   public final void onClick(View view) {
      // Uids of zero or below are skipped, so a tap on such a reply does nothing.
      if(this.item.authorUid > 0L) {
         ActionItem action = new ActionItem();
         action.type = 200009;
         action.actionParam = "&hpUid=" + this.item.authorUid;
         ItemOpener.open(WeShopDetailPageView.getActivity(this.adapter.detailView), action, null);
      }

   }
}
