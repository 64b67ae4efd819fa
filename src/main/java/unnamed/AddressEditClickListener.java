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

  AddressEditClickListener(ReceiverAddressAdapter paramReceiverAddressAdapter, int paramInt)
  {
    this.adapter = paramReceiverAddressAdapter;
    this.position = paramInt;
  }

  /**
   * Opens the edit screen with the address and an action of type 200004, using request code 60234,
   * the same code the result handlers filter on.
   */
  public final void onClick(View paramView)
  {
    WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.view).show();
    Intent localIntent = new Intent(this.adapter.activity, BaseActivity.class);
    localIntent.putExtra("ReceiverInfo", (Serializable)WeShopReceiverAddressMgtView.getAddressList(this.adapter.view).addresses.get(this.position));
    ActionItem localActionItem = new ActionItem();
    localActionItem.type = 200004;
    localIntent.putExtra("ActionItem", localActionItem);
    // startActivityForResult returns at once, so the dialog is dismissed right after it is
    // launched.
    this.adapter.activity.startActivityForResult(localIntent, 60234);
    WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.view).dismiss();
  }
}
