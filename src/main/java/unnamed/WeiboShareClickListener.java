/*
 * Builds a share intent from the binder's post data and starts ShareActivity from the page's
 * activity. The title, image URL and description all come from binder.data.status, so status and
 * its user must be set before a click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.ShareActivity;
import cn.zhui.client3515053.view.WeiboDetailPageView;

import java.util.Iterator;

/**
 * Opens ShareActivity with the page's action item, a formatted title, the image URL and the status
 * text.
 */
final class WeiboShareClickListener
implements View.OnClickListener {
    private WeiboDetailBinder binder;

    WeiboShareClickListener(WeiboDetailBinder weiboDetailBinder) {
        this.binder = weiboDetailBinder;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.binder.activity, ShareActivity.class);
        intent.putExtra("ActionItem", WeiboDetailPageView.getActionItem(this.binder.view));
        // The resource string is used as a format with the status author's name as its single
        // argument.
        intent.putExtra("Title", String.format(WeiboDetailPageView.getBaseActivity(this.binder.view).getString(R.string.weibo_share_title), this.binder.data.status.user.name));
        // With no image, an empty string is sent instead of null.
        intent.putExtra("ImageURL", this.binder.data.status.image != null ? this.binder.data.status.image.url : "");
        // The description is the text of every segment, concatenated in order with no separator.
        StringBuffer stringBuffer = new StringBuffer();
        // The raw Iterator needs the cast; each segment's text starts as "", so an unset one adds
        // nothing, and segments "Hi " and "all" give the description "Hi all".
        Iterator iterator = this.binder.data.status.segments.iterator();
        while (iterator.hasNext()) {
            stringBuffer.append(((TextSegment)iterator.next()).text);
        }
        intent.putExtra("Description", stringBuffer.toString());
        WeiboDetailPageView.getBaseActivity(this.binder.view).startActivity(intent);
    }
}
