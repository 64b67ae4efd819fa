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

  CityLoadTask(CityItemClickListener paramCityItemClickListener)
  {
    this.clickListener = paramCityItemClickListener;
  }

  /**
   * Runs on a worker thread and fetches the children of the tapped area by its id.
   */
  public final void run() {
    try {
      CityListResult localCityListResult = ApiClient.fetchCityList(WeShopSelectCityView.getActivity(this.clickListener.adapter.view), ((AreaItem)this.clickListener.adapter.cities.get(this.clickListener.position)).id);
      // The dialogs are built here and shown on the UI thread, as this runs on a worker thread.
      AlertDialog.Builder dialog = null;
      if (!localCityListResult.status.success)
        dialog = new AlertDialog.Builder(WeShopSelectCityView.getActivity(this.clickListener.adapter.view)).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(localCityListResult.status.message).setNeutralButton(R.string.dialog_ok, new CityLoadErrorListener(this));
      else if (localCityListResult.hasChildren) {
        // The tapped area is appended only for the next level's extras and removed again below, so
        // this level's chain is unchanged if the user comes back.
        WeShopSelectCityView.getSelectedCities(this.clickListener.adapter.view).add(this.clickListener.adapter.cities.get(this.clickListener.position));
        Intent localIntent = new Intent(WeShopSelectCityView.getActivity(this.clickListener.adapter.view), BaseActivity.class);
        Bundle localBundle = new Bundle();
        // Earlier picks go in front in order. For example, at level 1 with [P] chosen, tapping C
        // gives [P, C, children…] and level 2.
        localCityListResult.cities.addAll(0, WeShopSelectCityView.getSelectedCities(this.clickListener.adapter.view));
        localBundle.putSerializable("cityListInfo", localCityListResult);
        localBundle.putInt("level", WeShopSelectCityView.getLevel(this.clickListener.adapter.view) + 1);
        // A clone is sent because the live list is trimmed on the next line.
        localBundle.putParcelableArrayList("preCity", (ArrayList)WeShopSelectCityView.getSelectedCities(this.clickListener.adapter.view).clone());
        WeShopSelectCityView.getSelectedCities(this.clickListener.adapter.view).remove(WeShopSelectCityView.getSelectedCities(this.clickListener.adapter.view).size() - 1);
        localIntent.putExtras(localBundle);

        ActionItem localActionItem = new ActionItem();
        localActionItem.type = 200005;
        localIntent.putExtra("ActionItem", localActionItem);
        WeShopSelectCityView.getActivity(this.clickListener.adapter.view).startActivityForResult(localIntent, 60234);
      } else {
        // A successful reply with no children ends the drill-down with a message dialog instead.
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
      // Both the success path and the catch dismiss the dialog, so it closes whatever the outcome.
      WeShopSelectCityView.getProgressDialog(this.clickListener.adapter.view).dismiss();
    }
    catch (Exception localException) {
      WeShopSelectCityView.getProgressDialog(this.clickListener.adapter.view).dismiss();
      localException.printStackTrace();
      final BaseActivity activity = WeShopSelectCityView.getActivity(this.clickListener.adapter.view);
      activity.handler.post(new Runnable() {
        public void run() {
          new AlertDialog.Builder(activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.dialog_title).setMessage(R.string.load_failed).setNeutralButton(R.string.dialog_ok, new CityLoadErrorListener(CityLoadTask.this)).show();
        }
      });
    }
  }
}
