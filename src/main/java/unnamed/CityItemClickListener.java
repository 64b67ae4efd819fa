/*
 * Handles a tap on a row of the city picker. Rows below the current level stand for choices
 * already made, so tapping row 0 or row 1 there closes the picker. A row at or beyond the level
 * either loads the next level on a worker thread through CityLoadTask or, from level 2 on, ends
 * the picker with the full chosen path.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.zhui.client3515053.view.WeShopSelectCityView;

final class CityItemClickListener
  implements View.OnClickListener
{
  final CityListAdapter adapter;
  final int position;

  CityItemClickListener(CityListAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public final void onClick(View view) {
    WeShopSelectCityView.getProgressDialog(this.adapter.view).show();

    if (this.position >= WeShopSelectCityView.getLevel(this.adapter.view))
      if (WeShopSelectCityView.getLevel(this.adapter.view) < 2) {
        new Thread(new CityLoadTask(this)).start();
        return;
      }
      else {
        // From level 2 on, the tapped city is the last choice. It is appended to the shared
        // selected list, and the whole list is returned under "preCity" with result 10000.
        WeShopSelectCityView.getSelectedCities(this.adapter.view).add(this.adapter.cities.get(this.position));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("preCity", WeShopSelectCityView.getSelectedCities(this.adapter.view));
        intent.putExtras(bundle);
        WeShopSelectCityView.getActivity(this.adapter.view).setResult(10000, intent);
        WeShopSelectCityView.getActivity(this.adapter.view).finish();
      }
    else if (this.position == 1)
      WeShopSelectCityView.getActivity(this.adapter.view).finish();
    else if (this.position == 0) {
      // Tapping row 0 at level 2 sets result 10001. The earlier picker's CitySelectResultHandler
      // answers that by finishing as well, so the whole chain of pickers closes.
      if (WeShopSelectCityView.getLevel(this.adapter.view) == 2)
        WeShopSelectCityView.getActivity(this.adapter.view).setResult(10001);
      WeShopSelectCityView.getActivity(this.adapter.view).finish();
    }
    // The load path returned above and leaves the dialog shown until CityLoadTask finishes.
    WeShopSelectCityView.getProgressDialog(this.adapter.view).dismiss();
  }
}
