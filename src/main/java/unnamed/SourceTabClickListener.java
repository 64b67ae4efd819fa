/*
 * Opens one fixed ActionItem through ItemOpener when clicked, with null as the extra argument.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/** The post's source tab: opens the action the post names for it; the footer tab likewise. */
class SourceTabClickListener implements View.OnClickListener {
    private final Context context;
    private final ActionItem action;

    SourceTabClickListener(Context context, ActionItem action) {
        this.context = context;
        this.action = action;
    }

    /**
     * Reads binder.data.sourceAction once, here, so a later change to that field is not seen by
     * this listener.
     */
    SourceTabClickListener(WeiboDetailBinder binder) {
        this(binder.activity, binder.data.sourceAction);
    }

    public final void onClick(View view) {
        ItemOpener.open(context, action, null);
    }
}
