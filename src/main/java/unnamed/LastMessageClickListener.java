/*
 * Row listener that builds a bare action titled with the conversation's name. It starts
 * BaseActivity for result, passing the whole LastMessage as the "MessageTarget" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3515053.BaseActivity;

/**
 * Opens the conversation of a row; its page answers 60235 when left.
 */
final class LastMessageClickListener implements View.OnClickListener {
    private final LastListAdapter adapter;
    private final LastMessage message;

    LastMessageClickListener(LastListAdapter adapter, LastMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        ActionItem action = new ActionItem();
        action.title = message.name;
        Intent intent = new Intent(adapter.activity, BaseActivity.class).putExtra("ActionItem", action).putExtra("MessageTarget", message);
        // Started on the adapter's activity, whose onActivityResult receives request code 60234
        // when the page closes.
        adapter.activity.startActivityForResult(intent, 60234);
    }
}
