/*
 * A plain holder of three row views; the constructor keeps nothing of its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a post's repost or comment row. */
final class CommentViewHolder {
    ImageView avatar;
    TextView name;
    TextView content;

    CommentViewHolder(CommentAdapter adapter) {
    }
}
