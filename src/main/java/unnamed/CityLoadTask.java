/*
 * Runs on a worker thread after a city row at the current level is tapped, and fetches that area's
 * children by its id. A failed status shows an error dialog, and an area with no children shows a
 * notice. Otherwise it opens a new picker one level deeper, passing the fetched list with the
 * chosen path in front. Dialogs are built here and posted to the activity's handler, and the
 * progress dialog that CityItemClickListener showed is dismissed here.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopSelectCityView;

import java.util.ArrayList;

final class CityLoadTask
  implements Runnable
{
  private CityItemClickListener clickListener;

  CityLoadTask(CityItemClickListener listener)
  {
    this.clickListener = listener;
  }

  public final void run() {
    try {
      CityListResult cityListResult = ApiClient.fetchCityList(WeShopSelectCityView.getActivity(this.clickListener.adapter.view), ((AreaItem)this.clickListener.adapter.cities.get(this.clickListener.position)).id);
      // The dialogs are built here and shown on the UI thread, as this runs on a worker thread.
      AlertDialog.Builder dialog = null;
      if (!cityListResult.status.success)
        dialog = new AlertDialog.Builder(WeShopSelectCityView.getActivity(this.clickListener.adapter.view)).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(cityListResult.status.message).setNeutralButton(R.string.dialog_ok, new CityLoadErrorListener(this));
      else if (cityListResult.hasChildren) {
        // The tapped area stays on the shared selected list only while the extras are built; the
        // removal after the clone takes it off again. Example: with path [P] at level 1 and tapped
        // city C, the next picker gets cities [P, C, children...], level 2 and preCity [P, C],
        // while this picker's list returns to [P].
        WeShopSelectCityView.getSelectedCities(this.clickListener.adapter.view).add(this.clickListener.adapter.cities.get(this.clickListener.position));
        Intent intent = new Intent(WeShopSelectCityView.getActivity(this.clickListener.adapter.view), BaseActivity.class);
        Bundle bundle = new Bundle();
        cityListResult.cities.addAll(0, WeShopSelectCityView.getSelectedCities(this.clickListener.adapter.view));
        bundle.putSerializable("cityListInfo", cityListResult);
        bundle.putInt("level", WeShopSelectCityView.getLevel(this.clickListener.adapter.view) + 1);
        // A clone is passed so that the removal below does not also shrink the list already placed
        // in the bundle.
        bundle.putParcelableArrayList("preCity", (ArrayList)WeShopSelectCityView.getSelectedCities(this.clickListener.adapter.view).clone());
        WeShopSelectCityView.getSelectedCities(this.clickListener.adapter.view).remove(WeShopSelectCityView.getSelectedCities(this.clickListener.adapter.view).size() - 1);
        intent.putExtras(bundle);

        ActionItem actionItem = new ActionItem();
        actionItem.type = 200005;
        intent.putExtra("ActionItem", actionItem);
        // Request code 60234 is the one CitySelectResultHandler checks when the deeper picker
        // returns.
        WeShopSelectCityView.getActivity(this.clickListener.adapter.view).startActivityForResult(intent, 60234);
      } else {
        dialog = new AlertDialog.Builder(WeShopSelectCityView.getActivity(this.clickListener.adapter.view)).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(R.string.area_no_children).setNeutralButton(R.string.dialog_ok, new CityLoadEmptyListener(this));
      }
      if (dialog != null) {
        final AlertDialog.Builder shown = dialog;
        WeShopSelectCityView.getActivity(this.clickListener.adapter.view).handler.post(new Runnable() {
          public void run() {
            shown.show();
          }
        });
      }
      WeShopSelectCityView.getProgressDialog(this.clickListener.adapter.view).dismiss();
    }
    catch (Exception e) {
      // Any exception, including a failed fetch, ends in the generic load-failed dialog instead of
      // a server message.
      WeShopSelectCityView.getProgressDialog(this.clickListener.adapter.view).dismiss();
      e.printStackTrace();
      final BaseActivity activity = WeShopSelectCityView.getActivity(this.clickListener.adapter.view);
      activity.handler.post(new Runnable() {
        public void run() {
          new AlertDialog.Builder(activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(R.string.load_failed).setNeutralButton(R.string.dialog_ok, new CityLoadErrorListener(CityLoadTask.this)).show();
        }
      });
    }
  }
}
