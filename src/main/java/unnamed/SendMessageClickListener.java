/*
 * When a send callback is set, calls its onSend and then hides the soft keyboard for the message
 * input view; with no callback the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3515053.component.MySendMessage;

public final class SendMessageClickListener implements View.OnClickListener
  {
    public SendMessageClickListener(MySendMessage messageView)
    {
        this.messageView = messageView;
    }

    @Override
    public final void onClick(View clickedView)
    {
      if (MySendMessage.getSendCallback(messageView) != null)
      {
        MySendMessage.getSendCallback(messageView).onSend();
        MySendMessage.getInputMethodManager(messageView).hideSoftInputFromWindow(MySendMessage.getInputView(messageView).getWindowToken(), 0);
      }
    }

    private MySendMessage messageView;
}
