/*
 * Starts the favourite removal on a new thread when OK is pressed, so the server call stays off
 * the UI thread. The task reaches the adapter and item through owner.
 */
package unnamed;

import android.content.DialogInterface;

/** The removal is confirmed: the server removes the favourite in the background. */
final class FavoriteRemoveConfirmListener implements DialogInterface.OnClickListener {
    final FavoriteRemoveListener owner;

    FavoriteRemoveConfirmListener(FavoriteRemoveListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new Thread(new FavoriteRemoveTask(this)).start();
    }
}
