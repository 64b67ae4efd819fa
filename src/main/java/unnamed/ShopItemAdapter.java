/*
 * Supplies the rows of the nearby-shop list from the shop list it shares with the around view.
 * Rows are reused through a ShopItemViewHolder kept in each row's tag. Each bind loads the shop
 * image at 70 by 70 through the activity's image loader, fills in name, hours and distance, and
 * shows a red badge only for discount type 1.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.component.RoundImageView;
import cn.zhui.client3515053.view.WeShopAroundView;

import java.util.ArrayList;

public final class ShopItemAdapter extends BaseListAdapter {
    private BaseActivity activity;

    private LayoutInflater inflater;

    private ArrayList shops = new ArrayList();
    
    private WeShopAroundView aroundView;

    /**
     * Keeps the caller's list itself, so shops the load task appends to it show up after
     * notifyDataSetChanged; the base class gets the same list.
     */
    ShopItemAdapter(WeShopAroundView view, BaseActivity activity,
	    ItemRenderer renderer, ArrayList shops, ListView listView) {
	super(activity, renderer, shops);
	this.aroundView = view;
	this.activity = activity;
	this.shops = shops;

	this.inflater = (LayoutInflater) activity
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
	return shops.size();
    }

    @Override
    public Object getItem(int position) {
	return (ShopInfo) shops.get(position);
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
	ShopItemViewHolder shopItem;
	// A recycled row keeps its holder; a row with no tag, or a tag of another type, is replaced by
	// a newly inflated around_shop_item row.
	if (convertView != null && convertView.getTag() != null
		&& convertView.getTag() instanceof ShopItemViewHolder) {
	    shopItem = (ShopItemViewHolder) convertView.getTag();
	} else {
	    convertView = inflater.inflate(R.layout.around_shop_item, null);

	    shopItem = new ShopItemViewHolder(aroundView);
	    
	    shopItem.avatarImage = (RoundImageView) convertView
		    .findViewById(R.id.shop_cart_image);

	    shopItem.badgeText = (TextView) convertView
		    .findViewById(R.id.shop_badge);
	    shopItem.titleText = (TextView) convertView
		    .findViewById(R.id.shop_title_text);
	    shopItem.hoursText = (TextView) convertView
		    .findViewById(R.id.hours_text);
	    shopItem.distanceText = (TextView) convertView
		    .findViewById(R.id.distance_text);
	    convertView.setTag(shopItem);
	}

	ShopInfo shop = (ShopInfo) shops.get(position);
	// Empty fields keep the recycled row's old text, except hours and distance, which always get
	// text.
	if (shop != null) {
	    // An empty image URL starts no load, so the image view keeps whatever the recycled row
	    // showed.
	    if (!shop.imageUrl.equals("")) {// 图片地址
		this.activity.imageLoader.loadImage(this.activity, shop.imageUrl,
			shopItem.avatarImage, 70, 70, "",0);
	    }
	    // 商家名称
	    if (!shop.name.equals("")) {
		shopItem.titleText.setText(shop.name);
	    }
	    
	    //营业时间
	    if (!shop.businessHours.equals("")) {
		shopItem.hoursText.setText("营业时间: "+shop.businessHours);
	    }else {
		// With no hours a fixed no-data text is shown, so a recycled row never keeps another
		// shop's hours.
		shopItem.hoursText.setText("营业时间: 暂无" );
	    }
	    
	    // 距离
	    if (!shop.distance.equals("")) {
		shopItem.distanceText.setText(shop.distance);
	    } else {
		// Cleared explicitly so a recycled row does not show another shop's distance.
		shopItem.distanceText.setText("");
	    }
	    
	    // 营业类型：1为折扣
	    switch (shop.discountType) {
		case 1:
		    shopItem.badgeText.setText("折");
		    shopItem.badgeText.setVisibility(View.VISIBLE);
		    shopItem.badgeText.setBackgroundColor(this.aroundView .getResources()
			    .getColor(R.color.weshop_color_red));
		break;
		// Any other type hides the badge with INVISIBLE, which still keeps its space in the row
		// layout.
		default:
		    shopItem.badgeText.setVisibility(View.INVISIBLE);
		    break;
	    }
	}

	return convertView;
    }
}
