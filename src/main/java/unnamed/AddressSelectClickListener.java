/*
 * Hands a chosen address back to the caller. On click it puts the ReceiverInfo at this row's
 * position into an Intent, sets result code 10002 and finishes the hosting activity, between
 * showing and dismissing the view's progress dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3515053.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

final class AddressSelectClickListener
  implements View.OnClickListener
{
  private ReceiverAddressAdapter adapter;
  private int position;

  AddressSelectClickListener(ReceiverAddressAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public final void onClick(View view)
  {
    WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.view).show();
    Intent intent = new Intent();
    intent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getAddressList(this.adapter.view).addresses.get(this.position));
    // The result must be set before finish so that the caller receives the extra.
    this.adapter.activity.setResult(10002, intent);
    this.adapter.activity.finish();
    WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.view).dismiss();
  }
}
