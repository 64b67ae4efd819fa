/*
 * Holds the five TextViews of one address row, so ReceiverAddressAdapter can rebind a recycled row
 * without calling findViewById again.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3515053.view.WeShopReceiverAddressMgtView;

public final class AddressViewHolder
{
  TextView nameView;
  TextView phoneView;
  TextView detailView;
  TextView postcodeView;
  TextView defaultTag;

  AddressViewHolder(WeShopReceiverAddressMgtView view)
  {
  }
}
