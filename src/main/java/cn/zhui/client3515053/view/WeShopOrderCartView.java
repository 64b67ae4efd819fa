/*
 * Builds the cart from the weshop_order_cart layout and loads it on a background thread with the
 * action's parameter, then fills per-shop state on the main thread. Rows whose groupName is null
 * are shop headers, and they create the entries in the maps, all keyed by the row's groupKey. Rows
 * with a groupName are goods lines, which count toward the goods amount and the cart ids. The
 * shown total is recomputed by showTotal from the goods, discount, offer and delivery amounts,
 * which listeners change through the static accessors. Seller and coupon parameters pile up in
 * builders that are emptied when read. The view also becomes the activity's result listener, so
 * results from the pages it opens land here.
 */
package cn.zhui.client3515053.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import unnamed.ApiClient;
import unnamed.CartActionClickListener;
import unnamed.CartActivityResultListener;
import unnamed.CartDismissListener;
import unnamed.CartItem;
import unnamed.CartOptionInfo;
import unnamed.CartProduct;
import unnamed.CartReceiverClickListener;
import unnamed.CartResult;
import unnamed.CartSelection;
import unnamed.CartShopInfo;
import unnamed.CartSubmitClickListener;
import unnamed.LoadingDialog;
import unnamed.OrderCartAdapter;
import unnamed.OrderCartItemAdapter;
import unnamed.OrderCartItemClickListener;

/**
 * The cart: each shop's row with its offers and delivery fee, then its lines whose counts may
 * change; the delivery address above, the total and submit below. Its rows load from the server,
 * which first adds the goods that the page's action names.
 */
public class WeShopOrderCartView extends LinearLayout {
    /**
     * One CartOptionInfo per shop, its index set to the shop's type.
     */
    public final HashMap<Integer, CartOptionInfo> options = new HashMap<Integer, CartOptionInfo>();
    /**
     * The offer choice per shop: whether one is selected and its id, -1 when none.
     */
    public final HashMap<Integer, CartSelection> couponSelections = new HashMap<Integer, CartSelection>();
    /**
     * The same list objects as in shopInfos, kept here in load order.
     */
    public final ArrayList<List<CartShopInfo>> shopGroups = new ArrayList<List<CartShopInfo>>();
    public final HashMap<Integer, List<CartShopInfo>> shopInfos = new HashMap<Integer, List<CartShopInfo>>();
    /**
     * Each shop's offer list, stored by reference from the loaded row.
     */
    public final HashMap<Integer, ArrayList<CartItem>> cartOptions = new HashMap<Integer, ArrayList<CartItem>>();
    private final BaseActivity activity;
    private final Handler handler = new Handler();
    private final LoadingDialog loadingDialog;
    private final CartActivityResultListener resultListener;
    private CartResult cartData;
    private OrderCartAdapter adapter;
    private long receiverId;
    /**
     * selectedPosition -1 means no position has been chosen.
     */
    private int selectedReceiverId, selectedPosition = -1;
    /**
     * optionTotal starts as the sum of the offers checked at load, and freightAmount adds up
     * delivery fees until the address changes.
     */
    private double goodsAmount, discountAmount, optionTotal, freightAmount;
    private final StringBuilder sellerParams = new StringBuilder(), couponParams = new StringBuilder();

    public WeShopOrderCartView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(-1, -1));
        inflate(activity, R.layout.weshop_order_cart, this);
        loadingDialog = LoadingDialog.create(activity);
        resultListener = new CartActivityResultListener(this);
        // This replaces any earlier result listener on the activity, so results now go to this
        // cart.
        activity.activityResultListener = resultListener;
        findViewById(R.id.cart_receiver).setOnClickListener(new CartReceiverClickListener(this));
        findViewById(R.id.cart_submit).setOnClickListener(new CartSubmitClickListener(this));
        findViewById(R.id.cart_action).setOnClickListener(new CartActionClickListener(this));
        // Shown before the thread starts and dismissed in the posted runnable whether or not the
        // load worked.
        loadingDialog.show();
        // The parameter is read on the UI thread before the worker starts.
        final String params = activity.currentAction.actionParam;
        new Thread() {
            public void run() {
                CartResult result = null;
                try {
                    result = ApiClient.getCart(WeShopOrderCartView.this.activity, params);
                } catch (Exception e) {
                    // A failure is only logged: result stays null and is shown as load_failed.
                    ApiClient.logError("cart", "load", e);
                }
                // A final copy is needed so the anonymous runnable can capture the result.
                final CartResult loaded = result;
                // Views may only be touched on the handler's thread, so the result is shown from
                // there.
                handler.post(new Runnable() {
                    public void run() {
                        loadingDialog.dismiss();
                        show(loaded);
                    }
                });
            }
        }.start();
    }

    private void show(CartResult result) {
        // A null result shows load_failed, and a failed status shows the server's message; in both
        // cases cartData stays null and no shop state is built.
        if (result == null || !result.status.success) {
            showMessage(this, activity, result == null ? activity.getString(R.string.load_failed) : result.status.message);
            return;
        }
        cartData = result;
        for (CartProduct row : result.rows) {
            // Goods lines are skipped here; only shop header rows create per-shop state.
            if (row.groupName != null) continue;
            int key = row.groupKey;
            CartShopInfo shop = new CartShopInfo(this);
            shop.type = row.shopType;
            shop.name = row.productName;
            // The second text starts as the choose-address prompt that renderOptions shows beside
            // the name.
            shop.shopName = activity.getString(R.string.choose_address);
            ArrayList<CartShopInfo> infos = new ArrayList<CartShopInfo>();
            infos.add(shop);
            shopInfos.put(key, infos);
            shopGroups.add(infos);
            cartOptions.put(key, row.offers);
            CartSelection selection = new CartSelection(this);
            selection.index = row.shopType;
            for (CartItem offer : row.offers) {
                if (!offer.checked) continue;
                // Offer prices are decimal strings. For example, checked offers priced "5.00" and
                // "3.50" add 8.5.
                optionTotal += Double.parseDouble(offer.option.price);
                // When several offers are checked, the last one wins: a status 0 offer followed by
                // a nonzero one leaves selected true with the second offer's id.
                selection.selected = offer.status != 0;
                selection.selectedId = offer.status != 0 ? offer.id : -1;
            }
            couponSelections.put(key, selection);
            CartOptionInfo option = new CartOptionInfo(this);
            option.index = row.shopType;
            options.put(key, option);
        }
        adapter = new OrderCartAdapter(this, result.rows, activity);
        ((ListView) findViewById(R.id.cart_list)).setAdapter(adapter);
        Button action = findViewById(R.id.cart_action);
        // The action button is hidden when the server sends no checkout action.
        action.setVisibility(result.checkoutAction == null ? GONE : VISIBLE);
        if (result.checkoutAction != null) action.setText(result.checkoutAction.title);
        // showTotal reads cartData.rows, so it has to run after cartData is set above.
        showTotal(this);
        // The address the server names is taken as if the user had picked it, which asks its delivery fee.
        if (result.receiver != null)
            resultListener.onActivityResult(60234, 10002, new Intent().putExtra("ReceiverInfo", result.receiver));
    }

    /** Shows goods - discount + offers + delivery, never below 0, with the goods counted anew. */
    public static void showTotal(WeShopOrderCartView v) {
        v.goodsAmount = 0;
        // Only goods lines count. For example, 12.5 × 2 plus 3 × 1 gives 28. The amount is reset
        // first so that repeated calls don't count twice.
        for (CartProduct row : v.cartData.rows) if (row.groupName != null) v.goodsAmount += row.price * row.quantity;
        // With goods 28, discount 30, offers 0 and delivery 5, the total is 3; with a discount of
        // 40, max brings it to 0.
        double total = Math.max(0, v.goodsAmount - v.discountAmount + v.optionTotal + v.freightAmount);
        // Locale.US keeps a dot as the decimal separator, whatever the device's language.
        getTotalView(v).setText(getCurrencySymbol(v) + String.format(Locale.US, "%.2f", total));
    }

    /** Lists the shop's lines: its name and what it says. */
    public void renderOptions(List<CartShopInfo> shops, LinearLayout layout) {
        // Cleared first so that rendering again does not repeat the lines.
        layout.removeAllViews();
        for (CartShopInfo shop : shops) {
            TextView line = new TextView(activity);
            line.setText(shop.name + "  " + shop.shopName);
            layout.addView(line);
        }
    }

    /** The dialog of a shop's offers; a tap chooses one. */
    public static void showOptions(WeShopOrderCartView v, int groupKey, List<CartShopInfo> shops, List<CartItem> offers) {
        // No click listener is given to setAdapter; the item listener is set on the dialog's list
        // after show().
        AlertDialog dialog = new AlertDialog.Builder(v.activity).setTitle(R.string.offers)
                .setAdapter(new OrderCartItemAdapter(v, v.activity, (ArrayList<CartItem>) offers), null)
                .setNegativeButton(R.string.cancel, new CartDismissListener(v)).show();
        // The click handler gets the shop's key and the dialog, so it can apply the choice to that
        // shop and close the dialog.
        dialog.getListView().setOnItemClickListener(new OrderCartItemClickListener(v, groupKey, dialog));
    }

    public static void showMessage(WeShopOrderCartView v, BaseActivity activity, String message) {
        // A short toast, unlike the dialogs of the other pages; it changes no state.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /** The ids of the cart's lines, comma separated. */
    public static String getCartIds(WeShopOrderCartView v) {
        StringBuilder ids = new StringBuilder();
        // Ids of goods lines only. Ids 7 and 9 give "7,9", and a cart with no goods gives "".
        for (CartProduct row : v.cartData.rows) if (row.groupName != null) ids.append(ids.length() > 0 ? "," : "").append(row.id);
        return ids.toString();
    }

    /** Choosing another address drops the delivery fee of the last one. */
    public static void setSelectedReceiverId(WeShopOrderCartView v, int id) {
        v.selectedReceiverId = id;
        // The fee of the previous address is dropped so that addFreight starts over for the new
        // one.
        v.freightAmount = 0;
    }

    /** The submit parameters appended so far, which a submit reads once: the next submit appends its own. */
    private static String taken(StringBuilder params) {
        String text = params.toString();
        // Emptied after reading: appending "a" and then "b" reads "ab" once, and the next read
        // gives "".
        params.setLength(0);
        return text;
    }

    public static BaseActivity getActivity(WeShopOrderCartView v) { return v.activity; }
    public static CartResult getCartData(WeShopOrderCartView v) { return v.cartData; }
    public static LoadingDialog getLoadingDialog(WeShopOrderCartView v) { return v.loadingDialog; }
    public static Handler getHandler(WeShopOrderCartView v) { return v.handler; }
    public static TextView getReceiverNameView(WeShopOrderCartView v) { return v.findViewById(R.id.cart_receiver_name); }
    public static TextView getReceiverAddressView(WeShopOrderCartView v) { return v.findViewById(R.id.cart_receiver_address); }
    public static View getReceiverPlaceholder(WeShopOrderCartView v) { return v.findViewById(R.id.cart_receiver_none); }
    public static long getReceiverId(WeShopOrderCartView v) { return v.receiverId; }
    public static void setReceiverId(WeShopOrderCartView v, long id) { v.receiverId = id; }
    public static int getSelectedReceiverId(WeShopOrderCartView v) { return v.selectedReceiverId; }
    /**
     * Comment parameters go into sellerParams and are read back with getSellerParams.
     */
    public static void appendCommentParam(WeShopOrderCartView v, String param) { v.sellerParams.append(param); }
    public static String getSellerParams(WeShopOrderCartView v) { return taken(v.sellerParams); }
    public static void appendCouponParam(WeShopOrderCartView v, String param) { v.couponParams.append(param); }
    public static String getCouponParams(WeShopOrderCartView v) { return taken(v.couponParams); }
    public static OrderCartAdapter getShopAdapter(WeShopOrderCartView v) { return v.adapter; }
    /**
     * Accumulates; only setSelectedReceiverId resets it.
     */
    public static void addFreight(WeShopOrderCartView v, double amount) { v.freightAmount += amount; }
    public static double getFreightAmount(WeShopOrderCartView v) { return v.freightAmount; }
    public static void addOptionPrice(WeShopOrderCartView v, double price) { v.optionTotal += price; }
    public static void subtractOptionPrice(WeShopOrderCartView v, double price) { v.optionTotal -= price; }
    public static double getOptionTotal(WeShopOrderCartView v) { return v.optionTotal; }
    public static double getGoodsAmount(WeShopOrderCartView v) { return v.goodsAmount; }
    public static double getDiscountAmount(WeShopOrderCartView v) { return v.discountAmount; }
    public static TextView getTotalView(WeShopOrderCartView v) { return v.findViewById(R.id.cart_total); }
    public static String getCurrencySymbol(WeShopOrderCartView v) { return v.activity.getString(R.string.currency); }
    public static void setSelectedPosition(WeShopOrderCartView v, int position) { v.selectedPosition = position; }
}
