package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopReceiverAddressMgtView;

/**
 * Reads the address list from the view on every call instead of keeping its own, so count and rows
 * follow that list.
 */
public final class ReceiverAddressAdapter extends BaseAdapter
{
  private LayoutInflater inflater;
  BaseActivity activity;
  final WeShopReceiverAddressMgtView view;

  public ReceiverAddressAdapter(WeShopReceiverAddressMgtView paramWeShopReceiverAddressMgtView, BaseActivity paramBaseActivity)
  {
    this.view = paramWeShopReceiverAddressMgtView;
    this.activity = paramBaseActivity;
    this.inflater = LayoutInflater.from(paramBaseActivity);
  }

  public final int getCount()
  {
    return WeShopReceiverAddressMgtView.getAddressList(this.view).addresses.size();
  }

  public final Object getItem(int paramInt)
  {
    return WeShopReceiverAddressMgtView.getAddressList(this.view).addresses.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    AddressViewHolder localAddressViewHolder;

    if (paramView == null)
    {
      paramView = this.inflater.inflate(R.layout.address_item, null);
      localAddressViewHolder = new AddressViewHolder(this.view);
      localAddressViewHolder.nameView = ((TextView)paramView.findViewById(R.id.address_name));
      localAddressViewHolder.phoneView = ((TextView)paramView.findViewById(R.id.address_phone));
      localAddressViewHolder.postcodeView = ((TextView)paramView.findViewById(R.id.address_post_code));
      localAddressViewHolder.detailView = ((TextView)paramView.findViewById(R.id.address_detail));
      localAddressViewHolder.defaultTag = ((TextView)paramView.findViewById(R.id.address_default));

      paramView.setTag(localAddressViewHolder);
    }
    else
    {
      localAddressViewHolder = (AddressViewHolder)paramView.getTag();
    }

    // The address is looked up fresh on each bind, because the row may be recycled from another
    // position.
    ReceiverInfo localReceiverInfo = WeShopReceiverAddressMgtView.getAddressList(this.view).addresses.get(paramInt);

    // Set both ways because a recycled row may still show the tag from an earlier default address.
    if (localReceiverInfo.isDefault)
      localAddressViewHolder.defaultTag.setVisibility(View.VISIBLE);
    else {
      localAddressViewHolder.defaultTag.setVisibility(View.GONE);
    }
    localAddressViewHolder.nameView.setText(localReceiverInfo.receiverName);
    localAddressViewHolder.phoneView.setText(localReceiverInfo.mobileNumber);
    localAddressViewHolder.postcodeView.setText(localReceiverInfo.postCode);
    localAddressViewHolder.detailView.setText(localReceiverInfo.fullAddress);
    // Listeners capture the position, not the address, and each looks the address up again on
    // click. The name view selects and the phone view edits.
    localAddressViewHolder.nameView.setOnClickListener(new AddressSelectClickListener(this, paramInt));

    localAddressViewHolder.phoneView.setOnClickListener(new AddressEditClickListener(this, paramInt));

    return paramView;
  }
}
