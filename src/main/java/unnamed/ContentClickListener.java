/*
 * Opens the author's action from the post through ItemOpener, passing null as the third argument.
 * The binder constructor uses the binder's activity as the context, so both constructors behave
 * the same way.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/** A post author's name: opens the author's person page; the other author links do the same. */
class ContentClickListener implements View.OnClickListener {
    private final Context context;
    private final DetailItem item;

    ContentClickListener(Context context, DetailItem item) {
        this.context = context;
        this.item = item;
    }

    ContentClickListener(WeiboDetailBinder binder, DetailItem item) {
        this(binder.activity, item);
    }

    public final void onClick(View view) {
        ItemOpener.open(context, item.user.action, null);
    }
}
