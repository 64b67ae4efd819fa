package unnamed;

import android.content.Intent;

import cn.zhui.client3515053.view.WeShopSelectCityView;

public final class CitySelectResultHandler
  implements ActivityResultListener
{
  private WeShopSelectCityView view;

  public CitySelectResultHandler(WeShopSelectCityView paramWeShopSelectCityView)
  {
    this.view = paramWeShopSelectCityView;
  }

  @Override
  public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
    // Result 10000 from the next level is passed on unchanged, so the chosen chain travels back
    // through every level. Result 10001 closes this level without setting its own result.
    if ((paramInt1 == 60234) && (paramInt2 == 10000)) {
      WeShopSelectCityView.getActivity(this.view).setResult(10000, paramIntent);
      WeShopSelectCityView.getActivity(this.view).finish();
    } else if ((paramInt1 == 60234) && (paramInt2 == 10001)) {
      WeShopSelectCityView.getActivity(this.view).finish();
    }
  }
}
