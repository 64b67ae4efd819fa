/*
 * Footer view for an XListView, inflated from xlistview_footer, whose inner container can be
 * collapsed to zero height, expanded to wrap its content or given a bottom margin, and whose
 * status and end views are switched by setStatus. Height and margin are changed on the container's
 * LinearLayout params, which are set back each time so the layout picks up the change.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.component.XListView;

public final class LoadMoreFooter extends LinearLayout
{
  public LoadMoreFooter(XListView listView, Context context)
  {
    super(context);
    this.context = context;
    LinearLayout localLinearLayout = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
    addView(localLinearLayout);
    localLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    this.contentView = localLinearLayout.findViewById(R.id.container);
    this.endView = localLinearLayout.findViewById(R.id.end_view);
    this.statusView = ((TextView)localLinearLayout.findViewById(R.id.loadmore_view));
  }

  /**
   * Height 0 hides the footer's content while the footer itself stays in the list.
   */
  public final void collapse()
  {
    LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.contentView.getLayoutParams();
    localLayoutParams.height = 0;
    this.contentView.setLayoutParams(localLayoutParams);
  }

  public final void expand()
  {
    LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.contentView.getLayoutParams();
    localLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
    this.contentView.setLayoutParams(localLayoutParams);
  }

  public final int getBottomMargin()
  {
    return ((LinearLayout.LayoutParams)this.contentView.getLayoutParams()).bottomMargin;
  }

  /**
   * Negative margins are ignored, so the previous margin stays.
   */
  public final void setBottomMargin(int margin)
  {
    if (margin < 0)
      return;
    LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.contentView.getLayoutParams();
    localLayoutParams.bottomMargin = margin;
    this.contentView.setLayoutParams(localLayoutParams);
  }

  /**
   * Both views start invisible on each call: status 1 shows the loading text; 2 shows the end view
   * and the status view with its current text; 0 hides both with GONE so they take no space; any
   * other value shows the load_more text.
   */
  public final void setStatus(int status)
  {
    this.statusView.setVisibility(View.INVISIBLE);
    this.endView.setVisibility(View.INVISIBLE);
    if (status == 1)
    {
      this.statusView.setVisibility(View.VISIBLE);
      this.statusView.setText(R.string.loading);
    }
    else if (status == 2)
    {
      this.endView.setVisibility(View.VISIBLE);
      this.statusView.setVisibility(View.VISIBLE);
    }
    else if (status == 0)
    {
      this.statusView.setVisibility(View.GONE);
      this.endView.setVisibility(View.GONE);
    }
    else
    {
      this.statusView.setVisibility(View.VISIBLE);
      this.statusView.setText(R.string.load_more);
    }
  }

  private Context context;
  private View contentView;
  private View endView;
  private TextView statusView;
}
