/*
 * When any gallery item is clicked, opens AlbumActivity with all of the detail page's picture
 * strings and isExtends set to true; the clicked position is not passed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3515053.AlbumActivity;
import cn.zhui.client3515053.view.WeShopDetailPageView;

public final class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    
    private WeShopDetailPageView pageView;
    
    public PhotoItemClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(pageView.mContext, AlbumActivity.class);
        intent.putExtra("isExtends", true);
        // Passing a zero-length array lets toArray allocate a String array of the right size, the
        // type this extra needs.
        intent.putExtra("piclist", pageView.mDetailPage.detail.pics.toArray(new String[0]));
        pageView.mContext.startActivity(intent);
    }
}
