/*
 * Opens the phone dialer with the current map card's number filled in; ACTION_DIAL only shows the
 * number and leaves placing the call to the user.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3515053.MapCardActivity;

final class CallClickListener implements View.OnClickListener {
    private MapCardUpdater updater;

    CallClickListener(MapCardUpdater updater) {
        this.updater = updater;
    }

    @Override
    public final void onClick(View view) {
        // The number is read at click time, so it follows whatever card the activity holds then.
        Uri uri = Uri.parse(new StringBuilder().append("tel:").append(MapCardActivity.getCard(this.updater.activity).phone).toString());
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        this.updater.activity.startActivity(intent);
    }
}
