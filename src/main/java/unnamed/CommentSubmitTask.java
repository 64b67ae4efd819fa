/*
 * Posts the typed comment for the current shop. It reads the shop id and receiver id from the
 * second and third key=value pairs of the action parameters. The reply target is cleared unless
 * the reply prefix is still in the text. It then sends the post and hands the result to
 * CommentSubmitSuccess or CommentSubmitFailure on the UI thread.
 */
package unnamed;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopCommentListView;

public final class CommentSubmitTask implements Runnable {
    final WeShopCommentListView listView;

    public CommentSubmitTask(WeShopCommentListView view) {
	listView = view;
    }

    @Override
    public void run() {
	try {
	    String[] reqs = WeShopCommentListView.getAction(listView).actionParam.split("&");
	    // Example: for actionParam "x=1&y=42&z=7" the shop id is 42 and the receiver id 7; a
	    // missing pair or a non-number throws, which leads to the load-failed alert.
	    long shopId = Long.parseLong(reqs[1].split("=")[1]);
	    long receiverId = Long.parseLong(reqs[2].split("=")[1]);
	    PostResult res = null;

	    // 回复对象已从输入框删除时，不再作为回复提交
	    if (WeShopCommentListView.getReplyPrefix(listView) == null
		    || WeShopCommentListView.getCommentInput(listView).getText().toString()
			    .indexOf(WeShopCommentListView.getReplyPrefix(listView)) == -1) {
		WeShopCommentListView.setReplyCommentId(listView, 0L);
		WeShopCommentListView.setReplyUserId(listView, 0L);
	    }

	    res = ApiClient.postComment(WeShopCommentListView.getHostContext(listView),
		    shopId, WeShopCommentListView.getCommentInput(listView)
			    .getText().toString(), WeShopCommentListView
			    .getReplyCommentId(listView), WeShopCommentListView
			    .getReplyUserId(listView), receiverId, "", "");

	    if (res.status.success) {
		WeShopCommentListView.getUiHandler(listView).post(new CommentSubmitSuccess(this,res));
	    } else {
		WeShopCommentListView.getUiHandler(listView).post(new CommentSubmitFailure(this,res));
	    }
	} catch (Exception e) {
	    // Parse and network errors are logged and shown in an alert; the input keeps its text.
	    e.printStackTrace();
	    WeShopCommentListView.getUiHandler(listView).post(new Runnable() {
		public void run() {
		    WeShopCommentListView.showAlert(listView, WeShopCommentListView.getHostContext(listView),
			    WeShopCommentListView.getHostContext(listView).getString(R.string.load_failed));
		}
	    });
	}
    }
}
