/*
 * Send callback for the message history view. onSend runs a SendMessageTask on a new thread, and
 * the task reaches the view through the public historyView field.
 */
package unnamed;

import cn.zhui.client3515053.component.MySendMessage;
import cn.zhui.client3515053.view.WeShopMessageHistroyListView;

public class HistorySendCallback implements MySendMessage.SendCallback
{
  public final WeShopMessageHistroyListView historyView;

  public HistorySendCallback(WeShopMessageHistroyListView historyView)
  {
    this.historyView = historyView;
  }

  public void onSend()
  {
    // Every call starts a new thread, so repeated calls run the task more than once.
    new Thread(new SendMessageTask(this)).start();
  }
}
