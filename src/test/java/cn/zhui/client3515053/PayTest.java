/*
 * Tests the pay page for Li Lei's submitted ¥250 order 6: each test reaches the page through
 * payPage(), taps its buttons and reads the dialog that each tap raises. PayProcessor.resultStatus
 * is the status that the wallet returns. A test sets it before tapping, and reset() puts it back
 * afterwards. finished() checks the exit shared by every path that leaves for the finished page:
 * type 200003, the buyok flag, result code 1 and the pay page finishing. Field 3 of order row 5 is
 * the order status: "3" while the order is unpaid and "4" once the server takes it as paid.
 */
package cn.zhui.client3515053;

import static cn.zhui.client3515053.FormTest.*;
import static cn.zhui.client3515053.ShopTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Base64;
import android.widget.Button;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PayProcessor;

/** The pay page of a cart order, from main. */
@Config(qualifiers = "w360dp-h740dp")
public class PayTest extends AppTestBase {
    @After
    public void reset() {
        // The field is static, so without this reset a status set by one test would carry into the
        // next.
        PayProcessor.resultStatus = "6001";
    }

    /** Li Lei's cart submitted: the pay page of his order 6. */
    private static WeShopPayActivity payPage() throws Exception {
        BaseActivity cart = OrderTest.cart("t-lilei", "¥250.00");
        cart.findViewById(R.id.cart_submit).performClick();
        // The page is built from the intent the cart started, so the test holds it as a
        // WeShopPayActivity with its page field.
        return Robolectric.buildActivity(WeShopPayActivity.class, startedBy(cart)).setup().get();
    }

    private static AlertDialog tap(WeShopPayActivity pay, String button, AlertDialog old) throws Exception {
        find(pay.page, Button.class, button).performClick();
        // Waits for a dialog other than old, so repeated taps read the new answer and not the
        // previous one.
        return dialogAfter(old);
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    private static Intent finished(WeShopPayActivity pay, boolean bought) throws Exception {
        Intent finished = startedBy(pay);
        assertEquals(200003, action(finished).type);
        // The default is the opposite of the expected value, so a missing extra fails whichever
        // outcome is checked.
        assertEquals(bought, finished.getBooleanExtra("buyok", !bought));
        assertEquals(1, shadowOf(pay).getResultCode());
        assertTrue(pay.isFinishing());
        return finished;
    }

    @Test
    public void alipayGetsTheOrdersPayRequestAndEachAnswerOfTheWalletShowsItsMessage() throws Exception {
        WeShopPayActivity pay = payPage();
        assertEquals(List.of("Alipay", "UnionPay", "I have paid", "Cancel"), texts(pay.page));
        AlertDialog answer = tap(pay, "Alipay", null);
        assertEquals(pay.getString(R.string.alpay_error_6001), message(answer));
        PayProcessor.resultStatus = "4000";
        assertEquals(pay.getString(R.string.alpay_error_4000), message(tap(pay, "Alipay", answer)));
        // Alipay asks the server for order 6's pay request with PayType=1; UnionPay uses
        // PayType=2.
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("/pay/PayGet.json?ActionID=0&SourceID=&ZID=0&TIDs=6&PayType=1&UIControl=0&")));
        assertFalse(pay.isFinishing());
        // A wallet answer that isn't "paid" leaves the order status at "3".
        assertEquals("3", server.rows("order").get(5)[3]);
    }

    @Test
    public void onlyAPaidAnswerThatTheWalletsKeyProvesIsTaken() throws Exception {
        // With status 9000 the wallet claims payment, but its answer carries no signature.
        PayProcessor.resultStatus = "9000";
        WeShopPayActivity pay = payPage();
        AlertDialog unsigned = tap(pay, "Alipay", null);
        // The unsigned success answer shows the message yet doesn't close the page.
        assertEquals(pay.getString(R.string.alert_pay_sdk_success_info), message(unsigned));
        // A wallet with a key: the server hands out its public half, the wallet signs its answer.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // The pay response's signKey becomes the public half, encoded as Base64 without line
        // breaks.
        PaylistActivity.getPayResponse(pay).signKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        String order = PaylistActivity.getPayResponse(pay).payInfo + "&success=\"true\"";
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(keys.getPrivate());
        // The signature covers the UTF-8 bytes of the order text with success="true" appended,
        // signed with SHA1withRSA.
        signature.update(order.getBytes("UTF-8"));
        String signed = order + "&sign_type=\"RSA\"&sign=\"" + Base64.encodeToString(signature.sign(), Base64.NO_WRAP) + "\"";
        // The amount is changed from 250.00 to 1.00 after signing, so the signature no longer
        // matches the text and the page must stay open.
        PaylistActivity.getPayHandler(pay).obtainMessage(1, "resultStatus={9000};memo={};result={" + signed.replace("250.00", "1.00") + "}").sendToTarget();
        assertEquals(pay.getString(R.string.alert_pay_sdk_success_info), message(dialogAfter(unsigned)));
        assertFalse(pay.isFinishing());
        // The same answer left as signed is verified against signKey and ends on the finished page
        // as bought.
        PaylistActivity.getPayHandler(pay).obtainMessage(1, "resultStatus={9000};memo={};result={" + signed + "}").sendToTarget();
        waitFor(pay::isFinishing);
        finished(pay, true);
    }

    @Test
    public void iHavePaidAsksTheServerWhichKnowsOnlyWhatTheBillingServiceMarked() throws Exception {
        WeShopPayActivity pay = payPage();
        AlertDialog ask = tap(pay, "I have paid", null);
        assertEquals(pay.getString(R.string.pay_check_ask), message(ask));
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Before the status changes, the server reports order 6 as not received, and the page
        // stays open.
        waitFor(() -> pay.getString(R.string.pay_not_received).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("/weshop/order/WsOrderPayCheck.json?TID=6&TIDs=6&")));
        assertFalse(pay.isFinishing());
        server.rows("order").get(5)[3] = "4"; // the billing service's notice: order 6 is paid
        tap(pay, "I have paid", ask).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent finished = finished(pay, true);
        // The finished-page intent carries ResultCode 60234 as an extra.
        assertEquals(60234, finished.getIntExtra("ResultCode", 0));
        assertEquals(List.of(pay.getString(R.string.buy_ok)), texts(show(finished).content));
    }

    @Test
    public void withTheServerDownAPayTypeAndIHavePaidEachSaySo() throws Exception {
        WeShopPayActivity pay = payPage();
        // With the server stopped, both the pay request and the paid check fail.
        server.stop();
        find(pay.page, Button.class, "Alipay").performClick();
        waitFor(() -> pay.getString(R.string.pay_call_failed).equals(ShadowToast.getTextOfLatestToast()));
        // The dialog that the tap raised is closed once the call fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(pay, "I have paid", null).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> pay.getString(R.string.pay_not_received).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void cancelAfterConfirmingOpensTheFinishedPageNotBought() throws Exception {
        WeShopPayActivity pay = payPage();
        AlertDialog confirm = tap(pay, "Cancel", null);
        assertEquals(pay.getString(R.string.exit_pay_confirm), message(confirm));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming cancel opens the finished page marked not bought, and the order status stays
        // "3".
        assertEquals(List.of(pay.getString(R.string.buy_not_paid)), texts(show(finished(pay, false)).content));
        assertEquals("3", server.rows("order").get(5)[3]);
    }

    @Test
    public void aPayTypeThatFailsToStartOffersRetryAndCancel() throws Exception {
        WeShopPayActivity pay = payPage();
        AlertDialog failed = tap(pay, "UnionPay", null);
        assertEquals(pay.getString(R.string.unionpay_not_started), message(failed));
        // The positive button retries, which sends a second PayGet request for PayType=2.
        failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AlertDialog again = dialogAfter(failed);
        assertEquals(2, server.requests.stream().filter(r -> r.contains("/pay/PayGet.json?") && r.contains("&PayType=2&")).count());
        // The negative button closes the page with result code 0, not the 1 of finished().
        again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(pay::isFinishing);
        assertEquals(0, shadowOf(pay).getResultCode());
    }
}
