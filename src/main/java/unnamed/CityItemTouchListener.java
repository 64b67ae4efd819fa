/*
 * Gives city rows press feedback. On touch down the row takes the pressed colour. On any other
 * action except move it returns to a resting colour chosen by level and position. It returns false
 * so the touch is not consumed and the row's click listener still fires.
 */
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

  CityItemTouchListener(CityListAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public final boolean onTouch(View view, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN)
      view.setBackgroundColor(view.getResources().getColor(R.color.city_pressed));
    else if (event.getAction() != MotionEvent.ACTION_MOVE) {
      // These resting colours must match CityListAdapter's switch, except that plain rows here are
      // white.
      switch (WeShopSelectCityView.getLevel(this.adapter.view))
      {
      // At any level other than 1 or 2, every row rests white.
      default:
        view.setBackgroundColor(Color.WHITE);
        break;
      case 1:
        // At level 1, only row 0, the choice already made, keeps the picked colour.
        if (this.position == 0)
          view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.adapter.view).getString(R.color.city_picked)));
        else {
          view.setBackgroundColor(Color.WHITE);
        }
        break;
      case 2:
        // At level 2, row 0 rests in the picked colour. Row 1 uses the same colour string with
        // "#ff" replaced by "#7f"; for an #AARRGGBB string this lowers alpha from 255 to 127,
        // about half opacity.
        if (this.position == 0)
          view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.adapter.view).getString(R.color.city_picked)));
        else if (this.position == 1)
          view.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(this.adapter.view).getString(R.color.city_picked).replace("#ff", "#7f")));
        else {
          view.setBackgroundColor(Color.WHITE);
        }
      }
    }

    return false;
  }
}
