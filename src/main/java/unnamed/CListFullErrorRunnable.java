/*
 * Posted to the UI thread after the list fetch threw, since both steps touch views. It reaches the
 * list view through the fetch runnable, resets its status to null and shows the exception's
 * message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3515053.view.CListFullView;

/** The fetch threw: its message as a toast, and the footer offers to load again. */
final class CListFullErrorRunnable implements Runnable {
    private final CListFullFetchRunnable parent;
    private final Exception error;

    CListFullErrorRunnable(CListFullFetchRunnable parent, Exception error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void run() {
        parent.view.setStatus(null);
        Toast.makeText(CListFullView.getActivity(parent.view), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
