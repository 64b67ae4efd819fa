/*
 * Opens FileListActivity with "isExtends" set to true, using request code 3 so the ActionView's
 * activity receives the picked file in its result handling.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3515053.FileListActivity;
import cn.zhui.client3515053.view.ActionView;

public final class PickFileClickListener implements View.OnClickListener
{
  public PickFileClickListener(ActionView actionView)
  {
      view = actionView;
  }

  public final void onClick(View v)
  {
    Intent intent = new Intent(v.getContext(), FileListActivity.class);
    intent.putExtra("isExtends", true);
    ActionView.getActivity(view).startActivityForResult(intent, 3);
  }

  private ActionView view;
}
