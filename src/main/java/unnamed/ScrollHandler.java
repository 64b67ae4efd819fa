/*
 * Drives a MyScrollViewTo scroll one step per message: the delta is copied into the velocity, the
 * inner scroll view is scrolled to that y position, and the next message is queued 5 ms later. The
 * loop stops at the first message that finds the velocity at 0 or scrolling switched off.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3515053.component.MyScrollViewTo;

public final class ScrollHandler extends Handler
{
  private MyScrollViewTo scrollView;

  public ScrollHandler(MyScrollViewTo scrollView)
  {
    this.scrollView = scrollView;
  }

  public final void handleMessage(Message msg)
  {
    if ((MyScrollViewTo.getVelocity(this.scrollView) == 0) || (!MyScrollViewTo.isScrolling(this.scrollView)))
      return;
    MyScrollViewTo.setVelocity(this.scrollView,MyScrollViewTo.getDelta(this.scrollView));
    if (((MyScrollViewTo.getDelta(this.scrollView) < 0) && (MyScrollViewTo.getVelocity(this.scrollView) > 0)) || ((MyScrollViewTo.getDelta(this.scrollView) > 0) && (MyScrollViewTo.getVelocity(this.scrollView) < 0)))
      MyScrollViewTo.setDelta(this.scrollView,0);
    MyScrollViewTo.getScrollView(this.scrollView).scrollTo(0, MyScrollViewTo.getVelocity(this.scrollView));
    sendEmptyMessageDelayed(0,5);
  }
}
