/*
 * Binds a loaded commodity page onto the detail view. It first stores the page's actions, pictures
 * and gallery items on the view, then fills or hides each block: picture, texts, prices, main and
 * secondary buttons, shop, link, gallery and share. The click listeners it creates hold this task
 * and read the page, the data and the stored actions later, so the setters at the top must run
 * before any listener can fire. The run ends by calling the activity's onContentLoaded with the
 * view's content, even when there was no data to bind.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.CommodityDetailPageView;

public final class DetailBindTask implements Runnable {
	/**
	 * Package-visible so the listeners built here can reach the view and the bound data through
	 * this task.
	 */
	final CommodityDetailPageView page;
	final PageBundle data;
	/**
	 * Used as the context for building and loading image URLs, separately from the page's own
	 * activity.
	 */
	final Activity activity;

	public DetailBindTask(CommodityDetailPageView view, PageBundle data,
			Activity activity) {
		this.page = view;
		this.data = data;
		this.activity = activity;
	}

	@Override
	public final void run() {
		// With null data nothing is bound, but the onContentLoaded call at the end still runs.
		if (this.data != null) {
			// These values are stored on the view first because the listeners and the gallery
			// adapter read them from there, not from data.
			CommodityDetailPageView.setMainAction(this.page, this.data.commodity.action);
			CommodityDetailPageView.setShopAction(this.page, this.data.shop.action);
			CommodityDetailPageView.setPictures(this.page, this.data.commodity.pictures);
			CommodityDetailPageView.setSecondaryAction(this.page, this.data.secondary.action);
			CommodityDetailPageView.setLinkAction(this.page, this.data.link.action);
			CommodityDetailPageView.setGalleryItems(this.page, this.data.gallery);
			if (this.data.commodity != null) {
				// The picture view becomes a square 95% of screen width, and the image is
				// requested at that size; for example, a width of 720 gives 720 * 95 / 100 = 684.
				if (!CommodityDetailPageView.getPictures(this.page)[0].equals("")) {//判断商品图片是否为空
					int size = CommodityDetailPageView.getActivity(this.page).screenWidth * 95 / 100;
					CommodityDetailPageView.getPictureView(this.page).getLayoutParams().width = size;
					CommodityDetailPageView.getPictureView(this.page).getLayoutParams().height = size;
					CommodityDetailPageView.getActivity(this.page).imageLoader.loadImage(
							this.activity,
							ApiClient.getImageUrl(this.activity,
									CommodityDetailPageView.getPictures(this.page)[0],
									size, size),
							CommodityDetailPageView.getPictureView(this.page),
							CommodityDetailPageView.getActivity(this.page).imageCache, size, size,
							null, 0);
					// Tapping the picture opens the album with the stored picture list.
					CommodityDetailPageView.getPictureView(this.page).setOnClickListener(
							new AlbumClickListener(this));
				}
				// An empty title, subtitle or price leaves that view as it is, while the optional
				// fields below are hidden instead.
				if (!this.data.commodity.title.equals("")) {
					CommodityDetailPageView.getTitleView(this.page).setText(
							this.data.commodity.title);
				}
				if (!this.data.commodity.subtitle.equals("")) {
					CommodityDetailPageView.getSubtitleView(this.page).setText(
							this.data.commodity.subtitle);
				}
				if (!this.data.commodity.price.equals("")) {
					CommodityDetailPageView.getPriceView(this.page).setText(
							this.data.commodity.price);
				}
				// Original price, discount, sales and remark each become visible with their text
				// when non-empty and are hidden when empty.
				if (!this.data.commodity.originalPrice.equals("")) {
					CommodityDetailPageView.getOriginalPriceView(this.page).setVisibility(
							View.VISIBLE);
					CommodityDetailPageView.getOriginalPriceView(this.page).setText(
							this.data.commodity.originalPrice);
					// The original price is drawn struck through.
					CommodityDetailPageView.getOriginalPriceView(this.page).getPaint()
							.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				} else {
					CommodityDetailPageView.getOriginalPriceView(this.page).setVisibility(
							View.GONE);
				}
				if (!this.data.commodity.discount.equals("")) {
					CommodityDetailPageView.getDiscountView(this.page).setVisibility(
							View.VISIBLE);
					CommodityDetailPageView.getDiscountView(this.page).setText(
							this.data.commodity.discount);
				} else {
					CommodityDetailPageView.getDiscountView(this.page).setVisibility(
							View.GONE);
				}
				if (!this.data.commodity.sales.equals("")) {
					CommodityDetailPageView.getSalesView(this.page).setVisibility(
							View.VISIBLE);
					CommodityDetailPageView.getSalesView(this.page).setText(
							this.data.commodity.sales);
				} else {
					CommodityDetailPageView.getSalesView(this.page).setVisibility(
							View.GONE);
				}
				if (!this.data.commodity.remark.equals("")) {
					CommodityDetailPageView.getRemarkView(this.page).setVisibility(
							View.VISIBLE);
					CommodityDetailPageView.getRemarkView(this.page).setText(
							this.data.commodity.remark);
				} else {
					CommodityDetailPageView.getRemarkView(this.page).setVisibility(
							View.GONE);
				}
				// The main button shows only with both a button description and a main action.
				if (this.data.commodity.button == null
						|| CommodityDetailPageView.getMainAction(this.page) == null) {
					CommodityDetailPageView.getMainButton(this.page).setVisibility(View.GONE);
				} else if (this.data.commodity.button.visible) {
					CommodityDetailPageView.getMainButton(this.page).setVisibility(
							View.VISIBLE);
					CommodityDetailPageView.getMainButton(this.page).setClickable(true);
					CommodityDetailPageView.getMainButtonText(this.page).setText(
							this.data.commodity.button.text);
					// A disabled button keeps its label and the style 0 background but gets no
					// click listener, even though it was made clickable above.
					if (!this.data.commodity.button.disabled) {
						switch (this.data.commodity.button.style) {
						case 0:
							CommodityDetailPageView.getMainButton(this.page)
									.setBackgroundResource(R.drawable.c4);
							break;
						case 1:
							CommodityDetailPageView.getMainButton(this.page)
									.setBackgroundResource(R.drawable.c1);
							break;
						case 2:
							CommodityDetailPageView.getMainButton(this.page)
									.setBackgroundResource(R.drawable.cc);
							break;
						default:
							break;
						}
						// Only an enabled button gets a listener that acts on the main action.
						CommodityDetailPageView.getMainButton(this.page)
								.setOnClickListener(new MainButtonClickListener(this));
					} else {
						CommodityDetailPageView.getMainButton(this.page)
								.setBackgroundResource(R.drawable.c4);
					}
				} else {
					// A button description marked not visible hides the button just like a missing
					// one.
					CommodityDetailPageView.getMainButton(this.page).setVisibility(View.GONE);
				}
				// The shop block shows only when the shop title is non-empty, and an empty title
				// hides the whole block.
				if (this.data.shop.title.equals("")) {
					CommodityDetailPageView.getShopLayout(this.page).setVisibility(View.GONE);
				} else {
					CommodityDetailPageView.getShopLayout(this.page).setVisibility(
							View.VISIBLE);
					if (!this.data.shop.title.equals("")) {
						CommodityDetailPageView.getShopTitleView(this.page).setText(
								this.data.shop.title);
					}
					
					if (!this.data.shop.subtitle.equals("")) {
						CommodityDetailPageView.getShopSubtitleView(this.page).setText(
								this.data.shop.subtitle);
					}
					if (!this.data.shop.summary.equals("")) {
						CommodityDetailPageView.getShopSummaryView(this.page).setText(
								this.data.shop.summary);
					}
					// A tap on the shop block is wired only when a shop action was stored.
					if (CommodityDetailPageView.getShopAction(this.page) != null) {
						CommodityDetailPageView.getShopLayout(this.page)
								.setOnClickListener(new ShopClickListener(this));
					}
				}
				// The secondary button follows the same rules as the main button, using the
				// secondary button description and the stored secondary action.
				if (this.data.secondary.button == null
						|| CommodityDetailPageView.getSecondaryAction(this.page) == null) {
					CommodityDetailPageView.getSecondaryButton(this.page).setVisibility(View.GONE);
				} else if (this.data.secondary.button.visible) {
					CommodityDetailPageView.getSecondaryButton(this.page).setVisibility(
							View.VISIBLE);
					CommodityDetailPageView.getSecondaryButton(this.page).setClickable(true);
					CommodityDetailPageView.getSecondaryButtonText(this.page).setText(
							this.data.secondary.button.text);
					if (!this.data.secondary.button.disabled) {
						switch (this.data.secondary.button.style) {
						case 0:
							CommodityDetailPageView.getSecondaryButton(this.page)
									.setBackgroundResource(R.drawable.c4);
							break;
						case 1:
							CommodityDetailPageView.getSecondaryButton(this.page)
									.setBackgroundResource(R.drawable.c1);
							break;
						case 2:
							CommodityDetailPageView.getSecondaryButton(this.page)
									.setBackgroundResource(R.drawable.cc);
							break;
						default:
							break;
						}
						CommodityDetailPageView.getSecondaryButton(this.page)
								.setOnClickListener(new SecondaryButtonClickListener(this));
					} else {
						CommodityDetailPageView.getSecondaryButton(this.page)
								.setBackgroundResource(R.drawable.c4);
					}
				} else {
					CommodityDetailPageView.getSecondaryButton(this.page).setVisibility(View.GONE);
				}
				// The link block shows only with non-empty link text.
				if (this.data.link.text.equals("")) {
					CommodityDetailPageView.getLinkLayout(this.page).setVisibility(View.GONE);
				} else {
					CommodityDetailPageView.getLinkLayout(this.page).setVisibility(
							View.VISIBLE);
					// A link image is loaded only for a non-empty image URL.
					if (!this.data.link.imageUrl.equals("")) {
						// The requested image size is the link image view's current width passed
						// through dipToPx.
						int size = DensityUtil.dipToPx(this.activity, (float) CommodityDetailPageView.getLinkImageView(this.page)
								.getWidth());
						CommodityDetailPageView.getActivity(this.page).imageLoader.loadImage(
								this.activity,
								ApiClient.getImageUrl(this.activity,
										this.data.link.imageUrl, size, size),
								CommodityDetailPageView.getLinkImageView(this.page),
								CommodityDetailPageView.getActivity(this.page).imageCache, size,
								size, null, 0);
					}
					if (!this.data.link.text.equals("")) {
						CommodityDetailPageView.getLinkTextView(this.page).setText(
								this.data.link.text);
					}
					// The icon name is first looked up as a drawable resource. A result of 0 makes
					// the name be loaded as a png image at the icon view's current width and
					// height instead.
					if (!this.data.link.icon.equals("")) {
						int resId = DensityUtil.getDrawableId(CommodityDetailPageView
								.getActivity(this.page), this.data.link.icon);
						if (resId == 0) {
							CommodityDetailPageView.getActivity(this.page).imageLoader
									.loadImage(this.activity,
											this.data.link.icon,
											CommodityDetailPageView.getLinkIconView(this.page),
											CommodityDetailPageView.getActivity(this.page).imageCache,
											CommodityDetailPageView.getLinkIconView(this.page)
													.getWidth(), CommodityDetailPageView.getLinkIconView(this.page)
													.getHeight(), "png", 1);
						} else {
							CommodityDetailPageView.getLinkIconView(this.page).setImageResource(
									resId);
						}
					}
					// A tap on the link block is wired only when a link action was stored.
					if (CommodityDetailPageView.getLinkAction(this.page) != null) {
						CommodityDetailPageView.getLinkClickView(this.page).setOnClickListener(
								new LinkBlockClickListener(this));
					}
				}
				// The gallery shows only when it has items and the first item's image URL is
				// non-empty. The adapter reads the items stored on the view at the top of run.
				if (this.data.gallery == null || this.data.gallery.size() == 0
						|| this.data.gallery.get(0).imageUrl.equals("")) {
					CommodityDetailPageView.getGalleryLayout(this.page).setVisibility(View.GONE);
				} else {
					CommodityDetailPageView.getGalleryLayout(this.page).setVisibility(
							View.VISIBLE);
					ImageGalleryAdapter adapter = new ImageGalleryAdapter(this.page,
							CommodityDetailPageView.getActivity(this.page));
					CommodityDetailPageView.getGallery(this.page).setAdapter(
							adapter);
				}
				// Whenever commodity is non-null, the share button gets its image and a listener
				// that shares the page's action item, title and first picture.
				CommodityDetailPageView.getShareButton(this.page).setImageResource(
						R.drawable.f7);
				CommodityDetailPageView.getShareButton(this.page).setOnClickListener(
						new ShareClickListener(this));
			}
		}
		// This runs even when data is null, so the activity is told loading finished in every case
		// that reaches here without an exception.
		CommodityDetailPageView.getActivity(this.page).onContentLoaded(CommodityDetailPageView.getContent(this.page));
	}
}
