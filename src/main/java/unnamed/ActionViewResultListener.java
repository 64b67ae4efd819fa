/*
 * Holds back activity results until the ActionView has built its layout. Until then the request
 * code, result code and intent are stored on the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.zhui.client3515053.view.ActionView;

/**
 * Delivers activity results to the ActionView, or keeps one to deliver later.
 */
public final class ActionViewResultListener implements ActivityResultListener
{
    private ActionView view;
    
    public ActionViewResultListener(ActionView view)
    {
        this.view = view;
    }

    public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
    {
      // Results with any code other than RESULT_OK are dropped.
      if (paramInt2 != Activity.RESULT_OK)
        return;
      boolean loaded = ActionView.isLoaded(this.view);
      // While isLoaded is false, the result is stored and flagged. ActionLayoutBuilder delivers it
      // after it builds the layout.
      if (!loaded)
      {
        ActionView.setPendingRequestCode(this.view, paramInt1);
        ActionView.setPendingResultCode(this.view, paramInt2);
        ActionView.setPendingIntent(this.view, paramIntent);
        // Only the last result that arrives before loading is kept, since each one overwrites the
        // stored fields.
        ActionView.setHasPendingResult(this.view, Boolean.valueOf(true));
        return;
      }
      // Clearing the flag means ActionLayoutBuilder no longer treats any earlier stored result as
      // waiting.
      ActionView.setHasPendingResult(this.view, Boolean.valueOf(false));
      this.view.handleActivityResult(paramInt1, paramInt2, paramIntent);
    }
}
