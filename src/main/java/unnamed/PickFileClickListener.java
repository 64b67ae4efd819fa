package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3515053.FileListActivity;
import cn.zhui.client3515053.view.ActionView;

/**
 * Opens FileListActivity to pick a file. The result comes back with request code 3.
 */
public final class PickFileClickListener implements View.OnClickListener
{
  public PickFileClickListener(ActionView paramActionLayout)
  {
      view = paramActionLayout;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(paramView.getContext(), FileListActivity.class);
    // The isExtends extra is always true here.
    localIntent.putExtra("isExtends", true);
    ActionView.getActivity(view).startActivityForResult(localIntent, 3);
  }

  private ActionView view;
}
