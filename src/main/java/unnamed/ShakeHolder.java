/*
 * Ties one result row of the shake page to its views: the constructor looks up the icon and title
 * inside row once, then gives the row a ShakeItemClickListener holding this holder, so a tap can
 * reach shakeView and the row's views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.CShakeView;

/** The shake page's result row; a tap opens the item's action. */
public final class ShakeHolder {
    public CShakeView shakeView;
    public View row;
    public ImageView icon;
    public TextView title;

    public ShakeHolder(CShakeView shakeView, View row) {
        this.shakeView = shakeView;
        this.row = row;
        icon = (ImageView) row.findViewById(R.id.shake_icon);
        title = (TextView) row.findViewById(R.id.shake_title);
        row.setOnClickListener(new ShakeItemClickListener(this));
    }
}
