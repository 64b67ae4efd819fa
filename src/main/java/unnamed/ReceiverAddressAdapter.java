/*
 * Lists the receiver addresses held by WeShopReceiverAddressMgtView. It reads the view's address
 * list again on every count, item and bind call, so it follows whatever list the view currently
 * holds. Each row shows name, phone, postcode and full address, and shows the default tag only for
 * the default address. Each row also gets two fresh listeners: tapping the name returns that
 * address to the caller, and tapping the phone opens the editor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  BaseActivity activity;
  final WeShopReceiverAddressMgtView view;

  public ReceiverAddressAdapter(WeShopReceiverAddressMgtView view, BaseActivity activity)
  {
    this.view = view;
    this.activity = activity;
    this.inflater = LayoutInflater.from(activity);
  }

  public final int getCount()
  {
    return WeShopReceiverAddressMgtView.getAddressList(this.view).addresses.size();
  }

  public final Object getItem(int position)
  {
    return WeShopReceiverAddressMgtView.getAddressList(this.view).addresses.get(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    AddressViewHolder holder;

    // A holder is created only along with a freshly inflated row, so every recycled row is
    // expected to carry the AddressViewHolder set below.
    if (convertView == null)
    {
      convertView = this.inflater.inflate(R.layout.address_item, null);
      holder = new AddressViewHolder(this.view);
      holder.nameView = ((TextView)convertView.findViewById(R.id.address_name));
      holder.phoneView = ((TextView)convertView.findViewById(R.id.address_phone));
      holder.postcodeView = ((TextView)convertView.findViewById(R.id.address_post_code));
      holder.detailView = ((TextView)convertView.findViewById(R.id.address_detail));
      holder.defaultTag = ((TextView)convertView.findViewById(R.id.address_default));

      convertView.setTag(holder);
    }
    else
    {
      holder = (AddressViewHolder)convertView.getTag();
    }

    ReceiverInfo receiver = WeShopReceiverAddressMgtView.getAddressList(this.view).addresses.get(position);

    // Visibility is set in both branches because a recycled row may still show the tag from a
    // previous default address.
    if (receiver.isDefault)
      holder.defaultTag.setVisibility(View.VISIBLE);
    else {
      holder.defaultTag.setVisibility(View.GONE);
    }
    holder.nameView.setText(receiver.receiverName);
    holder.phoneView.setText(receiver.mobileNumber);
    holder.postcodeView.setText(receiver.postCode);
    holder.detailView.setText(receiver.fullAddress);
    // Listeners are replaced on each bind so that a recycled row acts on its new position.
    holder.nameView.setOnClickListener(new AddressSelectClickListener(this, position));

    holder.phoneView.setOnClickListener(new AddressEditClickListener(this, position));

    return convertView;
  }
}
