/*
 * Handles a tap on an avatar in two setups: a message-history row, or a comment row of a post. The
 * comment constructor reuses the first with nulls, so the path onClick takes depends only on
 * whether item is set.
 */
package unnamed;

import android.view.View;

/**
 * Opens the page of a message's sender, or the person page of a post's commenter.
 */
final class AvatarClickListener implements View.OnClickListener {
    private final MessageHistoryAdapter adapter;
    private final HistoryMessage message;
    private CommentAdapter commentAdapter;
    private DetailItem item;

    AvatarClickListener(MessageHistoryAdapter adapter, HistoryMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    AvatarClickListener(CommentAdapter commentAdapter, DetailItem item) {
        this((MessageHistoryAdapter) null, null);
        this.commentAdapter = commentAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (item != null) {
            ItemOpener.open(commentAdapter.activity, item.user.action, null);
            return;
        }
        ActionItem action = new ActionItem();
        // The message path builds its own action, of fixed type 200009, carrying the sender's
        // params; the comment path uses the action already attached to the user.
        action.type = 200009;
        action.actionParam = message.user.params;
        adapter.activity.openAction(action, null);
    }
}
