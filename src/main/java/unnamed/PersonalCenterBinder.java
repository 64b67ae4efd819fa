/*
 * Binds the personal center in two stages: bindPage fills the top block, the order and address
 * entries and the menu from HomePageData, and bindInfo later fills the user block from UserInfo.
 * Both look views up by id on the given view and keep them in a new holder object on each call.
 * All click listeners share one PersonalCenterContext. Avatars go through avatar, which asks for
 * an image resized to the size it is shown at.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.component.RoundImageView;
import cn.zhui.client3515053.view.WeShopPersonalCenterView;

/**
 * Fills the personal center's parts: the summary, links and menu from the page, and the user block.
 */
public final class PersonalCenterBinder {
    public static void bindPage(WeShopPersonalCenterView view, BaseActivity activity, HomePageData page) {
        PersonalCenterTopHolder top = new PersonalCenterTopHolder(view);
        top.vipIcon = (ImageView) view.findViewById(R.id.center_vip);
        top.avatarIcon = (ImageView) view.findViewById(R.id.center_avatar);
        top.nameText = (TextView) view.findViewById(R.id.center_name);
        top.levelText = (TextView) view.findViewById(R.id.center_level);
        top.pointsText = (TextView) view.findViewById(R.id.center_points);
        top.balanceText = (TextView) view.findViewById(R.id.center_balance);
        top.orderLayout = (LinearLayout) view.findViewById(R.id.center_orders);
        top.addressLayout = (LinearLayout) view.findViewById(R.id.center_addresses);
        // GONE rather than INVISIBLE, so a header without VIP takes no space for the badge.
        top.vipIcon.setVisibility(page.vip ? View.VISIBLE : View.GONE);
        avatar(activity, top.avatarIcon, page.avatarUrl, 70);
        top.nameText.setText(page.name);
        // Level, points and balance go through format strings, so the resources decide how they
        // are worded.
        top.levelText.setText(activity.getString(R.string.center_level, page.level));
        top.pointsText.setText(activity.getString(R.string.center_points, page.points));
        top.balanceText.setText(activity.getString(R.string.center_balance, page.balance));
        // One context serves every listener made below. Each entry's first child must be a
        // TextView, because its title is set by casting that child.
        PersonalCenterContext context = new PersonalCenterContext(activity, view);
        ((TextView) top.orderLayout.getChildAt(0)).setText(page.orders.title);
        top.orderLayout.setOnClickListener(new PersonalMenuItemClickListener(context, page.orders));
        ((TextView) top.addressLayout.getChildAt(0)).setText(page.addresses.title);
        top.addressLayout.setOnClickListener(new PersonalMenuItemClickListener(context, page.addresses));
        LinearLayout menu = (LinearLayout) view.findViewById(R.id.center_menu);
        // One layout is inflated per LinkItem and appended to whatever the menu already holds;
        // nothing here clears the menu, so every call adds a full set of entries.
        for (LinkItem item : page.menu) {
            TextView entry = (TextView) View.inflate(activity, R.layout.center_menu_item, null);
            entry.setText(item.title);
            // Menu entries use PersonalMenuClickListener, while the order and address blocks use
            // PersonalMenuItemClickListener.
            entry.setOnClickListener(new PersonalMenuClickListener(context, item));
            menu.addView(entry);
        }
    }

    /** The user block, once its info has loaded. */
    public static void bindInfo(WeShopPersonalCenterView view, BaseActivity activity, UserInfo info) {
        // A null info returns before any view is touched, so the info row keeps the visibility its
        // layout gives it.
        if (info == null) return;
        PersonalCenterInfoHolder holder = new PersonalCenterInfoHolder(view);
        holder.rowLayout = (LinearLayout) view.findViewById(R.id.center_info);
        holder.avatar = (RoundImageView) view.findViewById(R.id.center_info_avatar);
        holder.nameText = (TextView) view.findViewById(R.id.center_info_name);
        holder.phoneText = (TextView) view.findViewById(R.id.center_info_phone);
        holder.emailText = (TextView) view.findViewById(R.id.center_info_email);
        holder.scoreText = (TextView) view.findViewById(R.id.center_info_score);
        // The row is shown only once there is info to fill it.
        holder.rowLayout.setVisibility(View.VISIBLE);
        avatar(activity, holder.avatar, info.avatarUrl, 48);
        holder.nameText.setText(info.name);
        holder.phoneText.setText(info.phone);
        holder.emailText.setText(info.email);
        holder.scoreText.setText(activity.getString(R.string.center_score, info.score));
    }

    /**
     * The dip size is converted once and used both for the resized image URL and as the loader's
     * width and height, so the image fetched matches the view. The header avatar asks for 70dip
     * and the info avatar for 48dip.
     */
    private static void avatar(BaseActivity activity, ImageView view, String url, int dip) {
        int size = DensityUtil.dipToPx(activity, dip);
        activity.imageLoader.loadImage(activity, ApiClient.resizeImageUrl(activity, url, size), view, size, size, null, 0);
    }
}
