/*
 * Tests the online pay screen for a freshly placed 360000 order, opened by openPay once the amount
 * due has loaded. The alipay helper types an amount, taps pay, picks the first pay-type option and
 * returns the intent of the result screen; PayTask.setPaidForTest decides whether that payment
 * succeeds, and tearDown resets it so a paid flag set in one test does not reach the next. Other
 * tests cover the leave-confirmation dialog, the amount checks including how typed input is
 * trimmed, and the card and address rows on the pay-off and offline-pay screens.
 */
package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;
import com.zenvira.xqshijie.data.bean.OrderBean;
import com.zenvira.xqshijie.data.response.ConfirmOrderResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Paying an order online (Alipay stand-in), the amount checks, and the payment result screens. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {
    @Rule
    public final TestRule backend = TestBackend.rule();
    /**
     * Placed fresh in setUp for every test, so each one starts with nothing paid.
     */
    private String orderId;

    @Before
    public void setUp() {
        logIn(DEMO);
        orderId = placeOrder("2001", "360000", "1");
    }

    @After
    public void tearDown() {
        PayTask.setPaidForTest(false);
    }

    private OrderPayActivity openPay() {
        OrderPayActivity a = start(OrderPayActivity.class, pay(orderId));
        // The due amount comes from the backend; waiting for 360000.00 makes the later checks run
        // against the loaded order.
        TestBackend.waitFor(() -> text(a, R.id.tv_order_pay_wait_pay).equals("360000.00"));
        return a;
    }

    /** Types an amount, taps pay and picks Alipay in the pay-type popup; returns the next screen. */
    private static Intent alipay(OrderPayActivity a, String amount, Class<?> result) {
        type(a, R.id.ev_order_pay_pay_money, amount);
        click(a, R.id.btn_order_pay_pay);
        PopupWindow popup = popup();
        assertTrue(popup.isShowing());
        ViewGroup items = popup.getContentView().findViewById(R.id.ll_pay_type_items);
        // The helper always taps index 0, so that option must be the Alipay entry.
        assertEquals(str(R.string.pay_type_aipay), label(items.getChildAt(0)));
        items.getChildAt(0).performClick();
        return next(a, result);
    }

    @Test
    public void unpaidByDefault_opensPayFail() {
        OrderPayActivity a = openPay();
        assertEquals("0.00", text(a, R.id.tv_order_pay_pay_paid));
        // With the paid flag left at false the payment fails, and the fail screen shows the
        // cancellation reason text.
        Intent fail = alipay(a, "1000", PayFailActivity.class);
        PayFailActivity f = start(PayFailActivity.class, fail);
        assertEquals(str(R.string.alipay_fail_6001), text(f, R.id.tv_pay_fail_reason));
        // Continue must reopen the pay screen for the same order.
        click(f, R.id.btn_pay_fail_continue);
        OrderBean order = (OrderBean) next(f, OrderPayActivity.class).getSerializableExtra("order");
        assertEquals(orderId, order.orderID);
    }

    @Test
    public void paidInPartThenInFull_openSuccessAndPayOff() {
        PayTask.setPaidForTest(true);
        PaySuccessActivity s = start(PaySuccessActivity.class, alipay(openPay(), "1000", PaySuccessActivity.class));
        // A 1000 payment against 360000 due: the success screen shows 1000.00 paid and 360000 -
        // 1000 = 359000.00 still due.
        assertEquals("1000.00", text(s, R.id.tv_success_money));
        assertEquals("1000.00", text(s, R.id.tv_success_pay_paid));
        assertEquals("359000.00", text(s, R.id.tv_success_wait_pay));
        assertTrue(text(s, R.id.tv_success_order_number).startsWith("XQ"));
        click(s, R.id.btn_success_pay);
        next(s, OrderPayActivity.class);

        // Paying the whole 360000 on a fresh pay screen routes to PayOffActivity instead, with the
        // order's paid total set to 360000.00.
        Intent full = alipay(openPay(), "360000", PayOffActivity.class);
        assertEquals("360000.00", ((OrderBean) full.getSerializableExtra("order")).orderAllpayPrice);
    }

    @Test
    public void leavingAsksThenOpensMyOrders() {
        OrderPayActivity a = openPay();
        // Leaving asks first; confirming must open my orders and finish this screen.
        a.onBackPressed();
        assertEquals(str(R.string.no_full_payment_within_7_days_after_the_next_single), dialogText());
        pressDialog(true);
        next(a, MyOrderActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void payAmountChecks() {
        OrderPayActivity a = openPay();
        // Empty and zero both ask for an amount, a leading zero is invalid, and one cent over the
        // 360000 due is refused; the typed text labels each assertion.
        String[][] cases = {
                {"", str(R.string.please_enter_payment_amount)},
                {"0", str(R.string.please_enter_payment_amount)},
                {"05", str(R.string.please_enter_a_valid_payment_amount)},
                {"360000.01", str(R.string.payment_amount_greater_than_the_amount_to_be_paid)}};
        for (String[] c : cases) {
            type(a, R.id.ev_order_pay_pay_money, c[0]);
            click(a, R.id.btn_order_pay_pay);
            assertEquals(c[0], c[1], toast());
        }
        // No case may have reached the pay-type popup.
        assertNull(popup());

        ConfirmOrderResponse detail = new ConfirmOrderResponse(); // 0.3 ordered, 0.1 paid: 0.2 pays it off
        detail.mResult = "01";
        detail.mData = new ConfirmOrderResponse.DataBean();
        detail.mData.mOrderTotal = "0.3";
        detail.mData.mAllPayPrice = "0.1";
        // Posting through the screen's handler updates the amounts without the backend; paying
        // exactly the remainder must pass the over-payment check and show the popup.
        a.handler.obtainMessage(OrderPayActivity.MSG_ORDER_DETAIL, detail).sendToTarget();
        type(a, R.id.ev_order_pay_pay_money, "0.2");
        click(a, R.id.btn_order_pay_pay);
        assertTrue(popup().isShowing());

        TestBackend.stop(); // no detail yet: nothing is due
        // With the backend stopped this screen never loads a due amount, so even 100 counts as
        // more than is due.
        OrderPayActivity early = start(OrderPayActivity.class, pay(orderId));
        type(early, R.id.ev_order_pay_pay_money, "100");
        click(early, R.id.btn_order_pay_pay);
        assertEquals(str(R.string.payment_amount_greater_than_the_amount_to_be_paid), toast());

        // The amount field keeps two decimals, so typing 12.345 leaves 12.34, and a leading point
        // gets a zero in front, so .5 reads 0.5.
        type(a, R.id.ev_order_pay_pay_money, "12.345");
        assertEquals("12.34", text(a, R.id.ev_order_pay_pay_money));
        type(a, R.id.ev_order_pay_pay_money, ".5");
        assertEquals("0.5", text(a, R.id.ev_order_pay_pay_money));
    }

    @Test
    public void payOffAndOfflinePay_showStoredCardAndAddress() {
        // Both screens get the same checks, each using its own card, address and income view ids.
        for (Class<? extends Activity> screen : Arrays.asList(PayOffActivity.class, OfflinePayActivity.class)) {
            boolean off = screen == PayOffActivity.class;
            int card = off ? R.id.tv_off_bank_card : R.id.tv_offline_bank_card;
            int address = off ? R.id.tv_off_address : R.id.tv_offline_address;
            Activity a = start(screen, pay(orderId));
            // The demo member's stored card shows with its bank name and the number masked.
            assertEquals("中国工商银行6222***********3445", text(a, card));
            assertEquals(str(R.string.your_cash_benefits_will_hit_the_following_account),
                    text(a, off ? R.id.tv_off_income : R.id.tv_offline_income));
            click(a, card);
            assertEquals(str(R.string.you_have_to_add_a_bank_card), toast());
            click(a, address);
            next(a, InformationActivity.class);

            // Clearing the card code and storing a province and street flip both rows: the address
            // shows from these values, the card row opens MyBankCardActivity and the address row
            // toasts that an address is already added.
            prefs().putString("bankcard_code", "");
            prefs().putString("province_name", "海南省");
            prefs().putString("address", "海棠北路18号");
            a = start(screen, pay(orderId));
            assertTrue(text(a, address).startsWith("海南省"));
            click(a, card);
            next(a, MyBankCardActivity.class);
            click(a, address);
            assertEquals(str(R.string.you_have_added_shipping_address), toast());
            a.onBackPressed();
            // Back must open my orders.
            next(a, MyOrderActivity.class);
            // Logging in as the demo member again comes before the next pass, which expects the
            // stored card to show again.
            logIn(DEMO);
        }
    }
}
