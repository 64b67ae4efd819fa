/*
 * Shows a single product's order form from the weshop_order_submit layout: name, spec, price,
 * count, price rules, points and coupon lines, total and the action button. OrderSubmitLoader
 * loads the page once as it is built and again whenever the count dialog closes, because it is
 * that dialog's dismiss listener. Results come in through applyResult. totalAmount is reset from
 * the server total on each result and then adjusted by updateTotal together with saveOldAmount.
 * The error dialog is built once and reused with a new message each time.
 */
package cn.zhui.client3515053.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;

import cn.zhui.client3515053.BaseActivity;
import cn.zhui.client3515053.R;
import cn.zhui.client3515053.component.MyRange;
import unnamed.CartProduct;
import unnamed.DialogDismissClickListener;
import unnamed.OrderInfo;
import unnamed.OrderSubmitClickListener;
import unnamed.OrderSubmitDismissListener;
import unnamed.OrderSubmitItemAdapter;
import unnamed.OrderSubmitLoader;
import unnamed.OrderSubmitResult;
import unnamed.QuantityPickListener;

/**
 * The order submit page of the goods that the buy action (type 230) names: count, the shop's
 * offers, the points and coupon that pay part, the total, and the action that goes on to the cart.
 */
public class WeShopOrderSubmitView extends LinearLayout {
    private final BaseActivity activity;
    private final Handler handler = new Handler();
    private final OrderSubmitLoader loader = new OrderSubmitLoader(this);
    private final AlertDialog errorDialog;
    /**
     * Start as empty objects so the getters have something to return before the first result.
     */
    private OrderInfo orderInfo = new OrderInfo();
    private CartProduct orderProduct = new CartProduct();
    /**
     * oldAmount is the amount taken off last, so that updateTotal can swap it for a new one.
     */
    private double totalAmount, pointsAmount, couponAmount, oldAmount;

    public WeShopOrderSubmitView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(-1, -1));
        inflate(activity, R.layout.weshop_order_submit, this);
        // Built once; showError sets its message before each show.
        errorDialog = new AlertDialog.Builder(activity).setPositiveButton(R.string.identify, new OrderSubmitDismissListener(this)).create();
        findViewById(R.id.submit_action).setOnClickListener(new OrderSubmitClickListener(this));
        getQuantityText(this).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showQuantityDialog();
            }
        });
        // The first load starts while the page is being built.
        loader.load(0);
    }

    /** The count picker; OK takes its count, and closing it loads the page for a new count. */
    private void showQuantityDialog() {
        Dialog dialog = new Dialog(activity);
        dialog.setTitle(R.string.quantity);
        MyRange range = new MyRange(activity, null);
        // The picker starts at the current count.
        MyRange.getEditText(range).setText(String.valueOf(orderProduct.quantity));
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(VERTICAL);
        box.addView(range);
        // The listener gets the dialog and the picker so that it can read the count and close the
        // dialog.
        box.addView(BaseActivity.button(activity, R.string.identify, new QuantityPickListener(this, dialog, range)));
        box.addView(BaseActivity.button(activity, R.string.cancel, new DialogDismissClickListener(this, dialog)));
        dialog.setContentView(box);
        // Any close, whether by OK, cancel or back, triggers the loader.
        dialog.setOnDismissListener(loader);
        dialog.show();
    }

    /** Shows the page's goods, offers and total; the points and coupon are taken off after. */
    public static void applyResult(WeShopOrderSubmitView v, OrderSubmitResult result) {
        v.orderInfo = result.order;
        // Replaced on each result, so the getters return the latest order and product.
        v.orderProduct = result.product;
        ((TextView) v.findViewById(R.id.submit_title)).setText(result.product.productName);
        ((TextView) v.findViewById(R.id.submit_spec)).setText(result.product.specText);
        ((TextView) v.findViewById(R.id.submit_price)).setText(getCurrencySymbol(v) + String.format(Locale.US, "%.2f", result.product.price));
        getQuantityText(v).setText(v.getResources().getString(R.string.order_quantity, result.product.quantity));
        ((ListView) v.findViewById(R.id.submit_rules)).setAdapter(new OrderSubmitItemAdapter(v, v.activity, result.priceRules));
        TextView points = v.findViewById(R.id.submit_points), coupon = v.findViewById(R.id.submit_coupon);
        // The points line shows only when the count is above 0.
        points.setVisibility(result.summary.count > 0 ? VISIBLE : GONE);
        if (result.summary.count > 0)
            points.setText(v.activity.getString(R.string.points_pay, result.summary.count, result.summary.points.getDisplayText()));
        // The coupon line is hidden when its amount string is empty.
        coupon.setVisibility(result.coupon.info.amount.isEmpty() ? GONE : VISIBLE);
        if (!result.coupon.info.amount.isEmpty()) coupon.setText(v.activity.getString(R.string.coupon_pay, result.coupon.info.getDisplayText()));
        ((Button) v.findViewById(R.id.submit_action)).setText(result.order.actionItem == null ? "" : result.order.actionItem.title);
        // The server's total is a decimal string.
        v.totalAmount = Double.parseDouble(result.total.amount);
        v.pointsAmount = 0;
        // Both are zeroed because the total is now the server's figure again, with no points or
        // coupon taken off.
        v.couponAmount = 0;
        getTotalView(v).setText(getCurrencySymbol(v) + String.format(Locale.US, "%.2f", v.totalAmount));
    }

    /** Takes amount off the total in place of the amount saved before. */
    public static void updateTotal(WeShopOrderSubmitView v, double amount) {
        // Only the field changes; the shown total is not rewritten. With old 10, total 90 and new
        // amount 15, the total becomes 90 + 10 - 15 = 85.
        v.totalAmount += v.oldAmount - amount;
    }

    public static void showError(WeShopOrderSubmitView v, AlertDialog dialog, String message) {
        dialog.setMessage(message);
        dialog.show();
    }

    public static BaseActivity getActivity(WeShopOrderSubmitView v) { return v.activity; }
    public static Handler getHandler(WeShopOrderSubmitView v) { return v.handler; }
    public static OrderInfo getOrderInfo(WeShopOrderSubmitView v) { return v.orderInfo; }
    public static CartProduct getOrderProduct(WeShopOrderSubmitView v) { return v.orderProduct; }
    public static TextView getQuantityText(WeShopOrderSubmitView v) { return v.findViewById(R.id.submit_quantity); }
    public static void saveOldAmount(WeShopOrderSubmitView v, double amount) { v.oldAmount = amount; }
    public static double getPointsAmount(WeShopOrderSubmitView v) { return v.pointsAmount; }
    public static void setPointsAmount(WeShopOrderSubmitView v, double amount) { v.pointsAmount = amount; }
    public static double getCouponAmount(WeShopOrderSubmitView v) { return v.couponAmount; }
    public static void setCouponAmount(WeShopOrderSubmitView v, double amount) { v.couponAmount = amount; }
    public static double getTotalAmount(WeShopOrderSubmitView v) { return v.totalAmount; }
    public static TextView getTotalView(WeShopOrderSubmitView v) { return v.findViewById(R.id.submit_total); }
    public static String getCurrencySymbol(WeShopOrderSubmitView v) { return v.activity.getString(R.string.currency); }
    public static AlertDialog getErrorDialog(WeShopOrderSubmitView v) { return v.errorDialog; }
}
