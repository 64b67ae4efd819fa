/*
 * Turns the comment input into a reply to one comment. It switches the input's background, focuses
 * the input and prefills "@name:" as the reply prefix. It then shows the soft keyboard and records
 * the target user and comment ids on the detail view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopDetailPageView;

final class ReplyClickListener implements View.OnClickListener {
   private CommentItem item;
   private int position;
   private ReplyListAdapter adapter;

   ReplyClickListener(ReplyListAdapter adapter, CommentItem item, int position) {
      this.adapter = adapter;
      this.item = item;
      this.position = position;
   }

   public final void onClick(View view) {
      WeShopDetailPageView.getCommentInput(this.adapter.detailView).setBackgroundResource(R.drawable.comment_input_reply);
      WeShopDetailPageView.getCommentInput(this.adapter.detailView).requestFocus();
      // For a user named "Ann" the prefix is "@Ann:", five characters, which matches the 3 + 2
      // selection offset below.
      WeShopDetailPageView.setReplyPrefix(this.adapter.detailView, "@" + this.item.userName + ":");
      WeShopDetailPageView.getCommentInput(this.adapter.detailView).setText(WeShopDetailPageView.getReplyPrefix(this.adapter.detailView));
      // Cursor goes after "@", the name and ":"
      WeShopDetailPageView.getCommentInput(this.adapter.detailView).setSelection(this.item.userName.length() + 2);
      ((InputMethodManager)WeShopDetailPageView.getCommentInput(this.adapter.detailView).getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(WeShopDetailPageView.getCommentInput(this.adapter.detailView), 0);
      // Reads both ids from the adapter's list at the position captured when the row was bound.
      WeShopDetailPageView.setReplyUserId(this.adapter.detailView, ((CommentItem)this.adapter.items.get(this.position)).authorUid);
      WeShopDetailPageView.setReplyCommentId(this.adapter.detailView, ((CommentItem)this.adapter.items.get(this.position)).commentId);
   }
}
