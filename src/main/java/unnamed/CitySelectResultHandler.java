/*
 * Passes a deeper city picker's outcome up the chain for request 60234. Result 10000 is forwarded
 * with its data and this picker finishes; result 10001 just finishes it; any other result leaves
 * it open. Because each level does this, a final choice or a tap back to the start closes every
 * open picker in turn.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3515053.view.WeShopSelectCityView;

public final class CitySelectResultHandler
  implements ActivityResultListener
{
  private WeShopSelectCityView view;

  public CitySelectResultHandler(WeShopSelectCityView view)
  {
    this.view = view;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    if ((requestCode == 60234) && (resultCode == 10000)) {
      WeShopSelectCityView.getActivity(this.view).setResult(10000, data);
      WeShopSelectCityView.getActivity(this.view).finish();
    } else if ((requestCode == 60234) && (resultCode == 10001)) {
      WeShopSelectCityView.getActivity(this.view).finish();
    }
  }
}
