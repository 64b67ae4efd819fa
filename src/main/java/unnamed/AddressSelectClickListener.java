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

  AddressSelectClickListener(ReceiverAddressAdapter paramReceiverAddressAdapter, int paramInt)
  {
    this.adapter = paramReceiverAddressAdapter;
    this.position = paramInt;
  }

  /**
   * Returns the tapped address to the calling screen under "ReceiverInfo" with result code 10002,
   * then closes.
   */
  public final void onClick(View paramView)
  {
    WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.view).show();
    Intent localIntent = new Intent();
    localIntent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getAddressList(this.adapter.view).addresses.get(this.position));
    // The result must be set before finish, or the caller would not receive it.
    this.adapter.activity.setResult(10002, localIntent);
    this.adapter.activity.finish();
    WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.view).dismiss();
  }
}
