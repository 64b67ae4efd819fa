/*
 * Backs a gallery with the product view's list of image strings, kept without copying. Every row
 * is inflated once from detail_gallery_item, sized to the activity's screenWidth by 0.739 of that
 * width, and given its ImageView as the row's tag. getView then asks the loader, using the
 * activity's imageCache, for a URL sized to exactly that box.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.WeShopDetailPageView;

import java.util.List;

/**
 * Gallery adapter over image URL strings. Each image is shown at full screen width and
 * center-cropped.
 */
public final class DetailImageGalleryAdapter extends BaseAdapter {
   private WeShopDetailPageView detailView;
   /**
    * A raw List: getView casts each entry to String, so an element of any other type would throw
    * there.
    */
   private List images;
   private LayoutInflater inflater;

   public DetailImageGalleryAdapter(WeShopDetailPageView view, List images) {
      this.detailView = view;
      this.images = images;
      this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(view));
   }

   public final int getCount() {
      return this.images.size();
   }

   public final Object getItem(int position) {
      return this.images.get(position);
   }

   public final long getItemId(int position) {
      // Ids are positions, so they are not stable when the list changes.
      return position;
   }

   /**
    * Size and scale are set only when a row is inflated. Recycled rows keep them and just get a
    * new image.
    */
   public final View getView(int position, View convertView, ViewGroup parent) {
      ImageView imageView;
      if(convertView == null) {
         convertView = this.inflater.inflate(R.layout.detail_gallery_item, null);
         imageView = (ImageView)convertView.findViewById(R.id.image);
         // Full screen width, height at 0.739 of the width
         imageView.getLayoutParams().width = WeShopDetailPageView.getActivity(this.detailView).screenWidth;
         // Integer math: the multiplication happens before the division, so the result truncates;
         // a width of 720 gives 532.
         imageView.getLayoutParams().height = WeShopDetailPageView.getActivity(this.detailView).screenWidth * 739 / 1000;
         imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
         // The tag is the ImageView itself rather than a holder, and the recycled branch casts it
         // back.
         convertView.setTag(imageView);
      } else {
         imageView = (ImageView)convertView.getTag();
      }

      // The URL and the loader ask for the same size as the view. For example, a width of 1080
      // gives 1080*739/1000 = 798 high.
      WeShopDetailPageView.getActivity(this.detailView).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.detailView), ApiClient.getImageUrl(WeShopDetailPageView.getActivity(this.detailView), (String)this.images.get(position), WeShopDetailPageView.getActivity(this.detailView).screenWidth, WeShopDetailPageView.getActivity(this.detailView).screenWidth * 739 / 1000), imageView, WeShopDetailPageView.getActivity(this.detailView).imageCache, WeShopDetailPageView.getActivity(this.detailView).screenWidth, WeShopDetailPageView.getActivity(this.detailView).screenWidth * 739 / 1000, null, 0);
      return convertView;
   }
}
