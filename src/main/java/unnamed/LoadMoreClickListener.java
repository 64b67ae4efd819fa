/*
 * Calls loadMore on its XListView each time the view it is attached to is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.component.XListView;

public final class LoadMoreClickListener implements View.OnClickListener
{
  private XListView listView;

  public LoadMoreClickListener(XListView listView)
  {
    this.listView = listView;
  }

  public final void onClick(View view)
  {
    this.listView.loadMore();
  }
}
