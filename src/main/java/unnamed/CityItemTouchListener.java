package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopSelectCityView;

final class CityItemTouchListener
  implements View.OnTouchListener
{
  private CityListAdapter adapter;
  private int position;

  CityItemTouchListener(CityListAdapter paramCityListAdapter, int paramInt)
  {
    this.adapter = paramCityListAdapter;
    this.position = paramInt;
  }

  /**
   * Shows the pressed colour on ACTION_DOWN (0) and keeps it during ACTION_MOVE (2). Any other
   * action restores the row's level colour.
   */
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
    if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN)
      paramView.setBackgroundColor(paramView.getResources().getColor(R.color.city_pressed));
    else if (paramMotionEvent.getAction() != MotionEvent.ACTION_MOVE) {
      // These resting colours must match CityListAdapter's switch, except that plain rows here are
      // white.
      switch (WeShopSelectCityView.getLevel(this.adapter.view))
      {
      default:
        paramView.setBackgroundColor(Color.WHITE);
        break;
      case 1:
        if (this.position == 0)
          paramView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.adapter.view).getString(R.color.city_picked)));
        else {
          paramView.setBackgroundColor(Color.WHITE);
        }
        break;
      case 2:
        if (this.position == 0)
          paramView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.adapter.view).getString(R.color.city_picked)));
        else if (this.position == 1)
          paramView.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.adapter.view).getString(R.color.city_picked).replace("#ff", "#7f")));
        else {
          paramView.setBackgroundColor(Color.WHITE);
        }
      }
    }

    // Returns false so the event is not consumed and the click still reaches
    // CityItemClickListener.
    return false;
  }
}
