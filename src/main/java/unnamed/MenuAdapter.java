/*
 * Supplies the rows of a menu bar's list from a list of ActionItems. Each row reuses a
 * MenuItemHolder kept as the view's tag, and the item's type picks the row content: types 100,
 * 101, 102 and 105 get fixed icons, labels and listeners for home, messages, refresh and domain.
 * Any other type gets an icon from getActionIcon or from the item's URL, its title and a
 * MenuActionClickListener. The listeners read the adapter's package-visible activity and menuBar
 * fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3515053.R;
import cn.zhui.client3515053.view.BaseMenuBar;

import java.util.ArrayList;

//Menu的Adapter
public final class MenuAdapter extends BaseAdapter {
     
    /**
     * Backing list of ActionItems held by reference; the count and positions follow it directly.
     */
    private ArrayList items;
    private LayoutInflater inflater;
    /**
     * Package-visible so the row click listeners can start activities from it.
     */
    Activity activity;
    String header;
    /**
     * Used by the click listeners to close the menu or reach its callbacks, and by getView for
     * resources and the image loader.
     */
    final BaseMenuBar menuBar;
    
    public MenuAdapter(BaseMenuBar bar, Activity activity, ArrayList items, String header){
        super();
        menuBar = bar;
        this.activity = activity;
        this.items = items;
        this.header = header;
        // The inflater is fetched once here and reused for every newly inflated row.
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    public final int getCount() {
        return items.size();
    }
 
    public final Object getItem(int position) {
        return items.get(position);
    }
 
    /**
     * The row ID is just the position, so IDs do not stay with an item when the list changes.
     */
    public final long getItemId(int position) {
        return position;
    }
 
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A null entry skips all setup and returns convertView unchanged.
        ActionItem ac = (ActionItem) items.get(position);
        if (ac != null) {
            MenuItemHolder itemHolder;
            // A recycled view is reused only if its tag is a MenuItemHolder; otherwise a new
            // menu_item row is inflated and its icon and label are cached in a new holder on the
            // tag.
            if ((convertView == null) || (convertView.getTag() == null) || (!(convertView.getTag() instanceof MenuItemHolder))) {
            	itemHolder = new MenuItemHolder(this);
                convertView = this.inflater.inflate(R.layout.menu_item, null);
                itemHolder.icon = ((ImageView)convertView.findViewById(R.id.menu_img_icon));
                itemHolder.label = ((TextView)convertView.findViewById(R.id.menu_text));
                convertView.setTag(itemHolder);
            } else {
            	itemHolder =  (MenuItemHolder) convertView.getTag();
            }
            // The default branch handles every ordinary action type; the fixed cases below still
            // apply to their own values, since a switch matches cases by value, not by order.
            switch (ac.type) {
                default:
                    int actionIconId = 0;
                    try {
                        // Any failure in the lookup, such as a null title reaching indexOf, leaves
                        // the ID at 0 so the URL path is tried.
                        actionIconId = getActionIcon(this.activity, ac.zid, ac.actionId, ac.title);
                    } catch (Exception e) {
                    }
                    // A built-in drawable wins; the URL is used only when no drawable matched and
                    // the URL is not empty.
                    if (actionIconId != 0) 
                    	itemHolder.icon.setBackgroundResource(actionIconId);
                    else if (!ac.iconUrl.equals(""))
                    {
                    	// Asks for the 64x64 variant of a 32x32 icon URL, and the rewritten URL is
                    	// stored back into the item itself.
                    	ac.iconUrl = ac.iconUrl.replace("32x32", "64x64");
                    	BaseMenuBar.getImageLoader(menuBar).loadImage(this.activity, ac.iconUrl, itemHolder.icon, null, 128, 128, null, 0);
                    }
                    if (!ac.title.equals(""))
                    	itemHolder.label.setText(ac.title);
                    // Each bind creates a new listener carrying this row's item, so a recycled row
                    // never keeps the action of an earlier item.
                    convertView.setOnClickListener(new MenuActionClickListener(this, ac));
                    break;
                // The fixed types use built-in icons and string resources and ignore the item's
                // own title and icon URL.
                case 100:
                	itemHolder.icon.setBackgroundResource(R.drawable.menu_home);
                	itemHolder.label.setText(this.menuBar.getResources().getString(R.string.home));
                	convertView.setOnClickListener(new MenuHomeClickListener(this));
                    break;
                case 101:
                	itemHolder.icon.setBackgroundResource(R.drawable.menu_message);
                	itemHolder.label.setText(this.menuBar.getResources().getString(R.string.menu_messages));
                	convertView.setOnClickListener(new MenuMessageClickListener(this));
                    break;
                case 102:
                	itemHolder.icon.setBackgroundResource(R.drawable.menu_refresh);
                	itemHolder.label.setText(this.menuBar.getResources().getString(R.string.menu_refresh));
                	convertView.setOnClickListener(new MenuRefreshClickListener(this));
                    break;
                case 105:
                	itemHolder.icon.setBackgroundResource(R.drawable.menu_domain);
                	itemHolder.label.setText(this.menuBar.getResources().getString(R.string.menu_domain));
                	convertView.setOnClickListener(new MenuDomainClickListener(this));
                    break;
            }
        }
        return convertView;
    }
 
    // Built-in icon for well-known actions; 0 when the icon has to be loaded from the item's URL
    private int getActionIcon(Context context, int category, int actionId, String name){
        // Checks run in order and the first match wins; category is the item's zid and the title
        // checks match substrings from string resources. E.g. actionId 500 with a name containing
        // the cart title returns menu_cart, while 500 with none of the listed titles falls through
        // to menu_action500.
        if (actionId == 401) {
            return R.drawable.menu_action401;
        } else if (category == 5 && actionId == 1 && name.indexOf(context.getString(R.string.title_member)) != -1) {
            return R.drawable.menu_member;
        } else if (actionId == 500 && name.indexOf(context.getString(R.string.title_shop)) != -1) {
            return R.drawable.menu_shop;
        } else if (actionId == 500 && name.indexOf(context.getString(R.string.title_cart)) != -1) {
            return R.drawable.menu_cart;
        } else if (actionId == 800) {
            return R.drawable.menu_action800;
        } else if (actionId == 500 && name.indexOf(context.getString(R.string.title_order)) != -1) {
            return R.drawable.menu_order;
        } else if (actionId == 500 && name.indexOf(context.getString(R.string.title_coupon)) != -1) {
            return R.drawable.menu_coupon;
        } else if (actionId == 500 && name.indexOf(context.getString(R.string.title_address)) != -1) {
            return R.drawable.menu_address;
        } else if (name.indexOf(context.getString(R.string.title_news)) != -1
                || name.indexOf(context.getString(R.string.title_article)) != -1) {
            return R.drawable.menu_news;
        } else if (name.indexOf(context.getString(R.string.title_photo)) != -1) {
            return R.drawable.menu_photo;
        } else if (name.indexOf(context.getString(R.string.title_video)) != -1) {
            return R.drawable.menu_video;
        } else if (name.indexOf(context.getString(R.string.title_map)) != -1) {
            return R.drawable.menu_map;
        } else if (actionId == 500) {
            return R.drawable.menu_action500;
        }
        return 0;
    }
 }
