/*
 * Saves the picked text appearance in preferences, closes the view's dialog, and redraws the
 * content at once.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/** Keeps the chosen text size (small, medium, large) and shows the content in it. */
final class ContentShowTextSizeChoiceListener implements DialogInterface.OnClickListener {
    private static final int[] SIZES = {android.R.style.TextAppearance_Small, android.R.style.TextAppearance_Medium,
            android.R.style.TextAppearance_Large};
    private final ContentShowTextSizeListener listener;

    ContentShowTextSizeChoiceListener(ContentShowTextSizeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes SIZES directly, so the dialog's items must follow the same small, medium,
        // large order; a fourth item would throw.
        listener.view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).edit().putInt("txtSize", SIZES[which]).commit();
        listener.view.dialog.dismiss();
        new ContentShowLoadDataTask(listener.view).run();
    }
}
