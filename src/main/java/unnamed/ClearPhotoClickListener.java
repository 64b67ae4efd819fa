/*
 * Drops the chosen photo: the view's photo URI is set to null, the preview image loses its bitmap
 * and its container is hidden.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import cn.zhui.client3515053.view.ActionView;

public final class ClearPhotoClickListener implements View.OnClickListener
{
    public ClearPhotoClickListener(ActionView view)
    {
        this.view = view;
    }

    public final void onClick(View v)
    {
        ActionView.setPhotoUri(view, (Uri) null);
        ActionView.getPhotoViews(view).image.setImageBitmap(null);
        ActionView.getPhotoViews(view).container.setVisibility(View.GONE);
    }

    private ActionView view;
}
