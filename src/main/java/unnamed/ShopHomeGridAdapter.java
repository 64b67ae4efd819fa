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

/**
 * Each list element must be a ShopProductPair, because getView casts to it; a row shows the pair's
 * two products side by side.
 */
public final class ShopHomeGridAdapter extends BaseAdapter
{
  private WeShopShopHomeView shopView;
  /**
   * Holds the caller's list itself rather than a copy, so later changes to that list show up here.
   */
  private ArrayList items = new ArrayList();
  private LayoutInflater inflater;
  BaseActivity activity;

  public ShopHomeGridAdapter(WeShopShopHomeView paramWeShopShopHomeView, BaseActivity paramBaseActivity, ArrayList paramArrayList)
  {
    this.shopView = paramWeShopShopHomeView;
    this.activity = paramBaseActivity;
    this.items = paramArrayList;
    this.inflater = LayoutInflater.from(this.activity);
  }

  /**
   * Only swaps the backing list; the caller must call notifyDataSetChanged for the grid to redraw.
   */
  public final void setItems(ArrayList paramArrayList)
  {
    this.items = paramArrayList;
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  /**
   * The position doubles as the id, so ids are not stable when the list changes.
   */
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  // Each row holds two products side by side; the right one may be missing.
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    final LinkItem leftItem = ((ShopProductPair)this.items.get(paramInt)).leftItem;
    final LinkItem rightItem = ((ShopProductPair)this.items.get(paramInt)).rightItem;
    ShopProductViewHolder localShopProductViewHolder;

    // A fresh row is inflated once and its holder is stored in the tag, so recycled rows skip the
    // findViewById lookups.
    if (paramView == null) {
      localShopProductViewHolder = new ShopProductViewHolder(this.shopView);
      paramView = this.inflater.inflate(R.layout.shop_home_item, null);
      localShopProductViewHolder.leftContainer = ((LinearLayout)paramView.findViewById(R.id.left_container));
      localShopProductViewHolder.leftImage = ((ImageView)paramView.findViewById(R.id.left_image));
      localShopProductViewHolder.leftTitle = ((TextView)paramView.findViewById(R.id.left_title));
      localShopProductViewHolder.leftPrice = ((TextView)paramView.findViewById(R.id.left_price));
      localShopProductViewHolder.leftPanel = ((RelativeLayout)paramView.findViewById(R.id.left_panel));
      localShopProductViewHolder.rightPanel = ((RelativeLayout)paramView.findViewById(R.id.right_panel));
      localShopProductViewHolder.rightContainer = ((LinearLayout)paramView.findViewById(R.id.right_container));
      localShopProductViewHolder.rightImage = ((ImageView)paramView.findViewById(R.id.right_image));
      localShopProductViewHolder.rightTitle = ((TextView)paramView.findViewById(R.id.right_title));
      localShopProductViewHolder.rightPrice = ((TextView)paramView.findViewById(R.id.right_price));
      paramView.setTag(localShopProductViewHolder);
    }
    else
    {
      localShopProductViewHolder = (ShopProductViewHolder)paramView.getTag();
    }

    if (leftItem == null)
    {
      paramView = null;
    }
    else
    {
      RelativeLayout.LayoutParams localLayoutParams1 = (RelativeLayout.LayoutParams)localShopProductViewHolder.leftImage.getLayoutParams();
      LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)localShopProductViewHolder.leftPanel.getLayoutParams();
      // Image and panel height is half the content width less 30 dp. For example, 720 px wide with
      // 30 dp = 60 px gives (720 − 60) / 2 = 330 px; integer division drops any half pixel.
      localLayoutParams1.height = ((WeShopShopHomeView.getContentWidth(this.shopView) - DensityUtil.dipToPx(this.activity, 30.0F)) / 2);
      localLayoutParams.height = ((WeShopShopHomeView.getContentWidth(this.shopView) - DensityUtil.dipToPx(this.activity, 30.0F)) / 2);
      localShopProductViewHolder.leftPanel.setLayoutParams(localLayoutParams);
      localShopProductViewHolder.leftImage.setLayoutParams(localLayoutParams1);
      // The image is requested at half the content width less 15 dp, e.g. (720 − 30) / 2 = 345 px.
      // Only the first URL is used, so imageUrls must not be empty.
      this.activity.imageLoader.loadImage(this.activity, ApiClient.resizeImageUrl(this.activity, leftItem.imageUrls.get(0), (WeShopShopHomeView.getContentWidth(this.shopView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2), localShopProductViewHolder.leftImage, (WeShopShopHomeView.getContentWidth(this.shopView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2, (WeShopShopHomeView.getContentWidth(this.shopView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2, null, 0);
      localShopProductViewHolder.leftTitle.setText(leftItem.title);
      localShopProductViewHolder.leftPrice.setText(leftItem.price.getDisplayText());
      // The listener is rebound on every call because a recycled row may now show a different
      // pair.
      localShopProductViewHolder.leftContainer.setOnClickListener(new ShopLeftClickListener(this, leftItem));
      // INVISIBLE rather than GONE keeps the right half's space, so a lone left product stays at
      // half width.
      if (rightItem == null) {
        localShopProductViewHolder.rightContainer.setVisibility(View.INVISIBLE);
      } else {
        // Visibility is set back explicitly because the recycled row may have hidden its right
        // half for an earlier pair.
        localShopProductViewHolder.rightContainer.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams localLayoutParams2 = (RelativeLayout.LayoutParams)localShopProductViewHolder.rightImage.getLayoutParams();
        LinearLayout.LayoutParams localLayoutParams3 = (LinearLayout.LayoutParams)localShopProductViewHolder.rightPanel.getLayoutParams();
        localLayoutParams2.height = ((WeShopShopHomeView.getContentWidth(this.shopView) - DensityUtil.dipToPx(this.activity, 30.0F)) / 2);
        localLayoutParams3.height = ((WeShopShopHomeView.getContentWidth(this.shopView) - DensityUtil.dipToPx(this.activity, 30.0F)) / 2);
        localShopProductViewHolder.rightPanel.setLayoutParams(localLayoutParams3);
        localShopProductViewHolder.rightImage.setLayoutParams(localLayoutParams2);
        this.activity.imageLoader.loadImage(this.activity, ApiClient.resizeImageUrl(this.activity, rightItem.imageUrls.get(0), (WeShopShopHomeView.getContentWidth(this.shopView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2), localShopProductViewHolder.rightImage, (WeShopShopHomeView.getContentWidth(this.shopView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2, (WeShopShopHomeView.getContentWidth(this.shopView) - DensityUtil.dipToPx(this.activity, 15.0F)) / 2, null, 0);

        localShopProductViewHolder.rightTitle.setText(rightItem.title);
        localShopProductViewHolder.rightPrice.setText(rightItem.price.getDisplayText());
        localShopProductViewHolder.rightContainer.setOnClickListener(new ShopRightClickListener(this, rightItem));
      }
    }
    return paramView;
  }
}
