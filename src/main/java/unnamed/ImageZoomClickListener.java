/*
 * Opens the goods zoom panel for a history message that has a picture. It searches the owner's
 * image infos for the entry whose id equals the message's goodsId. It sizes the zoom image to a
 * square three fifths of the screen width, loads the image at that size, and fills in the name and
 * price. It then slides the panel down from one screen height above. ZoomAnimationListener turns
 * the arrow during that slide, and ZoomHideClickListener, set on the close button here, slides the
 * panel back out.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.zhui.client3515053.view.WeShopMessageHistroyListView;

import java.util.Iterator;

final class ImageZoomClickListener implements View.OnClickListener {
    private HistoryMessage message;
    final MessageHistoryAdapter adapter;

    ImageZoomClickListener(MessageHistoryAdapter adapter, HistoryMessage historyMessage) {
        this.adapter = adapter;
        this.message = historyMessage;
    }

    @Override
	public final void onClick(View view) {
        // With a null list or no matching id, the click does nothing.
        if (WeShopMessageHistroyListView.getImageInfos(adapter.owner) != null) {
            Iterator it = WeShopMessageHistroyListView.getImageInfos(adapter.owner).iterator();
		    while (it.hasNext()) {
			    ImageInfo info = (ImageInfo) it.next();
                if (info.id == message.goodsId) {
                    // Example: a screen 1080 pixels wide gives a 648 by 648 square, which is also
                    // the size requested from the image URL.
                    int size = adapter.activity.screenWidth * 3 / 5;
                    WeShopMessageHistroyListView.getZoomImage(adapter.owner).getLayoutParams().width = size;
                    WeShopMessageHistroyListView.getZoomImage(adapter.owner).getLayoutParams().height = size;
                    WeShopMessageHistroyListView.getZoomImage(adapter.owner).setScaleType(ImageView.ScaleType.FIT_XY);
                    adapter.activity.imageLoader.loadImage(adapter.activity, ApiClient.getImageUrl(adapter.activity, info.imageUrl, size, size),
                            WeShopMessageHistroyListView.getZoomImage(adapter.owner), adapter.activity.defaultImage, size, size, null, 0);
                    WeShopMessageHistroyListView.getZoomName(adapter.owner).setText(info.name);
                    WeShopMessageHistroyListView.getZoomPrice(adapter.owner).setText(info.price.getDisplayText());
                    WeShopMessageHistroyListView.getZoomPanel(adapter.owner).setVisibility(View.VISIBLE);
                    // Slide the panel in from above the screen
                    TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f,
                            (float) (adapter.activity.screenHeight * -1), 0.0f);
                    // The animation listener gets this object so it can reach the owner view's
                    // arrow.
                    translateAnimation.setAnimationListener(new ZoomAnimationListener(this));
                    translateAnimation.setDuration(500);
                    WeShopMessageHistroyListView.getZoomPanel(adapter.owner).startAnimation(translateAnimation);
                    // The close listener is set again on each open.
                    WeShopMessageHistroyListView.getZoomClose(adapter.owner).setOnClickListener(new ZoomHideClickListener(this));
                    // Only the first matching image info is shown.
                    return;
                }
		    }
        }
	}
}
