/*
 * Editor-action listener that returns false for every action, so the TextView's default IME
 * handling still runs; the ActionView is ignored.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client3515053.view.ActionView;

public final class IgnoreEditorActionListener implements TextView.OnEditorActionListener
{
    public IgnoreEditorActionListener(ActionView view)
    {
    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
      return false;
    }
}
