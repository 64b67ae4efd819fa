/*
 * Feeds the shop home list with rows of two products, each row built from one ShopProductPair.
 * Binding sizes the image panels to half the content width less a margin, and asks the activity's
 * image loader for an image resized to half the width less a smaller margin. It then fills in
 * title and price and attaches a click listener for each side. setItems swaps the whole list, and
 * the list widget shows the change only once it is told the data changed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopShopHomeView;

import java.util.ArrayList;

public final class ShopHomeGridAdapter extends BaseAdapter
{
  private WeShopShopHomeView shopView;
  /**
   * Each element must be a ShopProductPair, because getView casts it.
   */
  private ArrayList items = new ArrayList();
  private LayoutInflater inflater;
  BaseActivity activity;

  public ShopHomeGridAdapter(WeShopShopHomeView shopView, BaseActivity activity, ArrayList items)
  {
    this.shopView = shopView;
    this.activity = activity;
    this.items = items;
    this.inflater = LayoutInflater.from(this.activity);
  }

  public final void setItems(ArrayList items)
  {
    this.items = items;
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  // Each row holds two products side by side; the right one may be missing.
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    final LinkItem leftItem = ((ShopProductPair)this.items.get(position)).leftItem;
    final LinkItem rightItem = ((ShopProductPair)this.items.get(position)).rightItem;
    ShopProductViewHolder holder;

    // Holders are made only with freshly inflated rows, and a recycled row is expected to carry
    // its ShopProductViewHolder as the tag.
    if (convertView == null) {
      holder = new ShopProductViewHolder(this.shopView);
      convertView = this.inflater.inflate(R.layout.shop_home_item, null);
      holder.leftContainer = ((LinearLayout)convertView.findViewById(R.id.left_container));
      holder.leftImage = ((ImageView)convertView.findViewById(R.id.left_image));
      holder.leftTitle = ((TextView)convertView.findViewById(R.id.left_title));
      holder.leftPrice = ((TextView)convertView.findViewById(R.id.left_price));
      holder.leftPanel = ((RelativeLayout)convertView.findViewById(R.id.left_panel));
      holder.rightPanel = ((RelativeLayout)convertView.findViewById(R.id.right_panel));
      holder.rightContainer = ((LinearLayout)convertView.findViewById(R.id.right_container));
      holder.rightImage = ((ImageView)convertView.findViewById(R.id.right_image));
      holder.rightTitle = ((TextView)convertView.findViewById(R.id.right_title));
      holder.rightPrice = ((TextView)convertView.findViewById(R.id.right_price));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ShopProductViewHolder)convertView.getTag();
    }

    if (leftItem == null)
    {
      // With no left product, nothing is bound and the row is returned as null.
      convertView = null;
    }
    else
    {
      RelativeLayout.LayoutParams leftImageParams = (RelativeLayout.LayoutParams)holder.leftImage.getLayoutParams();
      LinearLayout.LayoutParams leftPanelParams = (LinearLayout.LayoutParams)holder.leftPanel.getLayoutParams();
      // Panel and image height are (contentWidth − 30 dp in px) / 2, with integer division.
      // Example: with a content width of 720 px and 30 dp converting to 60 px, that is (720 − 60)
      // / 2 = 330 px, and 721 px gives 330 px too.
      leftImageParams.height = ((WeShopShopHomeView.getContentWidth(this.shopView) - DensityUtil.dipToPx(this.activity, 30.0F)) / 2);
      leftPanelParams.height = ((WeShopShopHomeView.getContentWidth(this.shopView) - DensityUtil.dipToPx(this.activity, 30.0F)) / 2);
      holder.leftPanel.setLayoutParams(leftPanelParams);
      holder.leftImage.setLayoutParams(leftImageParams);
      // The image is requested at (contentWidth − 15 dp in px) / 2 for both width and height,
      // slightly larger than the panel. With 720 px and 15 dp as 30 px, that is 345 px. Only the
      // first image URL is used, so imageUrls needs at least one entry.
      this.activity.imageLoader.loadImage(this.activity, ApiClient.resizeImageUrl(this.activity, leftItem.imageUrls.get(0), (WeShopShopHomeView.getContentWidth(this.shopView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2), holder.leftImage, (WeShopShopHomeView.getContentWidth(this.shopView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2, (WeShopShopHomeView.getContentWidth(this.shopView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2, null, 0);
      holder.leftTitle.setText(leftItem.title);
      holder.leftPrice.setText(leftItem.price.getDisplayText());
      // The listener captures the item object rather than the position.
      holder.leftContainer.setOnClickListener(new ShopLeftClickListener(this, leftItem));
      if (rightItem == null) {
        // INVISIBLE, unlike GONE, keeps the empty right half taking up its space in the layout.
        holder.rightContainer.setVisibility(View.INVISIBLE);
      } else {
        // A recycled row may have had its right side hidden, so it is made visible again here.
        holder.rightContainer.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams rightImageParams = (RelativeLayout.LayoutParams)holder.rightImage.getLayoutParams();
        LinearLayout.LayoutParams rightPanelParams = (LinearLayout.LayoutParams)holder.rightPanel.getLayoutParams();
        rightImageParams.height = ((WeShopShopHomeView.getContentWidth(this.shopView) - DensityUtil.dipToPx(this.activity, 30.0F)) / 2);
        rightPanelParams.height = ((WeShopShopHomeView.getContentWidth(this.shopView) - DensityUtil.dipToPx(this.activity, 30.0F)) / 2);
        holder.rightPanel.setLayoutParams(rightPanelParams);
        holder.rightImage.setLayoutParams(rightImageParams);
        this.activity.imageLoader.loadImage(this.activity, ApiClient.resizeImageUrl(this.activity, rightItem.imageUrls.get(0), (WeShopShopHomeView.getContentWidth(this.shopView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2), holder.rightImage, (WeShopShopHomeView.getContentWidth(this.shopView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2, (WeShopShopHomeView.getContentWidth(this.shopView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2, null, 0);

        holder.rightTitle.setText(rightItem.title);
        holder.rightPrice.setText(rightItem.price.getDisplayText());
        holder.rightContainer.setOnClickListener(new ShopRightClickListener(this, rightItem));
      }
    }
    return convertView;
  }
}
