/*
 * Holds the child views of one comment list row so they are found once and reused; the fields are
 * package-private and start null, and the constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3515053.component.LayoutImageView;
import cn.zhui.client3515053.view.WeShopCommentListView;

/**
 * 优化ListView的列表项
 */
public final class CommentHolder {

    ImageView avatar;

    TextView nameText;

    ImageView vipIcon;

    TextView timeText;

    TextView contentText;

    ImageView levelIcon;

    TextView replyText;

    LinearLayout tagLayout;

    TextView likeText;

    LayoutImageView photoView;

    CommentHolder(WeShopCommentListView view) {}
}
