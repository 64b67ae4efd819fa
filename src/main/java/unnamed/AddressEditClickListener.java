/*
 * Opens the address editor for one row of the receiver address list. On click it puts the chosen
 * ReceiverInfo and an ActionItem of type 200004 into an Intent for BaseActivity, and starts it for
 * a result with request code 60234, with the view's progress dialog shown around the launch.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class AddressEditClickListener
  implements View.OnClickListener
{
  private ReceiverAddressAdapter adapter;
  private int position;

  AddressEditClickListener(ReceiverAddressAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public final void onClick(View view)
  {
    WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.view).show();
    Intent intent = new Intent(this.adapter.activity, BaseActivity.class);
    // The address is read from the view's current list at click time, not at bind time, so
    // position must still be in range for that list when the row is tapped.
    intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getAddressList(this.adapter.view).addresses.get(this.position));
    ActionItem actionItem = new ActionItem();
    actionItem.type = 200004;
    intent.putExtra("ActionItem", actionItem);
    this.adapter.activity.startActivityForResult(intent, 60234);
    WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.view).dismiss();
  }
}
