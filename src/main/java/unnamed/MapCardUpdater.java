/*
 * Fills the bound map card views from the activity's current card: it loads the card image at 70
 * by 70, sets the name, address, distance and phone text, wires the call area, and titles the
 * screen with the card name.
 */
package unnamed;

import cn.zhui.client3515053.MapCardActivity;

public final class MapCardUpdater implements Runnable {
    final MapCardActivity activity;

    public MapCardUpdater(final MapCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // It sets text and listeners on views, so it must run on the UI thread.
        this.activity.imageLoader.loadImage(this.activity, ApiClient.getImageUrl(this.activity, MapCardActivity.getCard(this.activity).imageKey, 70, 70), MapCardActivity.getImageView(this.activity), this.activity.cardMap, 70, 70, null, 0);
        MapCardActivity.getNameView(this.activity).setText(MapCardActivity.getCard(this.activity).name);
        MapCardActivity.getAddressView(this.activity).setText(MapCardActivity.getCard(this.activity).address);
        MapCardActivity.getDistanceView(this.activity).setText(MapCardActivity.getCard(this.activity).distance);
        MapCardActivity.getPhoneView(this.activity).setText(MapCardActivity.getCard(this.activity).phone);
        MapCardActivity.getCallButton(this.activity).setOnClickListener(new CallClickListener(this));
        this.activity.showTitle(MapCardActivity.getCard(this.activity).name, null);
    }
}
