package unnamed;

import android.view.View;

/**
 * Opens the page of a message's sender.
 */
final class AvatarClickListener implements View.OnClickListener {
    private final MessageHistoryAdapter adapter;
    private final HistoryMessage message;

    AvatarClickListener(MessageHistoryAdapter adapter, HistoryMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        ActionItem action = new ActionItem();
        action.type = 200009;
        action.actionParam = message.user.params;
        adapter.activity.openAction(action, null);
    }
}
