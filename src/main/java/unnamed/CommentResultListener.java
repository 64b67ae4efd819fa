/*
 * Reloads the comment list when an activity returns result code 222. Every other result code is
 * ignored, and so are the request code and the data.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3515053.view.WeShopCommentListView;

public final class CommentResultListener implements ActivityResultListener {
    private WeShopCommentListView listView;

    public CommentResultListener(WeShopCommentListView view) {
	listView = view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	if (resultCode == 222) {
	    WeShopCommentListView.reload(listView);
	}
    }
}
