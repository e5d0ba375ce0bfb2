package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.activity.MemberTests.click;
import static com.zenvira.xqshijie.activity.MemberTests.prefs;
import static com.zenvira.xqshijie.activity.MemberTests.text;
import static com.zenvira.xqshijie.activity.MemberTests.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;
import com.zenvira.xqshijie.data.bean.OrderBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Paying an order online (Alipay stand-in), the amount checks, and the payment result screens. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {
    private String orderId;

    @Before
    public void setUp() {
        TestBackend.start();
        MemberTests.logIn(MemberTests.DEMO);
        orderId = OrderTests.placeOrder("2001", "360000", "1");
    }

    @After
    public void tearDown() {
        PayTask.setPaidForTest(false);
        TestBackend.stop();
    }

    private OrderPayActivity start() {
        OrderPayActivity a = Robolectric.buildActivity(OrderPayActivity.class,
                OrderTests.pay(OrderPayActivity.class, orderId)).setup().get();
        TestBackend.waitFor(() -> text(a, R.id.tv_order_pay_wait_pay).equals("360000.00"));
        return a;
    }

    /** Types an amount, taps pay and picks Alipay in the pay-type popup; returns the next screen. */
    private static Intent pay(OrderPayActivity a, String amount, Class<?> result) {
        type(a, R.id.ev_order_pay_pay_money, amount);
        click(a, R.id.btn_order_pay_pay);
        PopupWindow popup = OrderTests.popup();
        assertTrue(popup.isShowing());
        ViewGroup items = popup.getContentView().findViewById(R.id.ll_pay_type_items);
        assertEquals(a.getString(R.string.pay_type_aipay), ((TextView) items.getChildAt(0)).getText().toString());
        items.getChildAt(0).performClick();
        return OrderTests.awaitNext(a, result);
    }

    @Test
    public void unpaidByDefault_opensPayFail() {
        OrderPayActivity a = start();
        assertEquals("0.00", text(a, R.id.tv_order_pay_pay_paid));
        Intent fail = pay(a, "1000", PayFailActivity.class);
        assertEquals(a.getString(R.string.alipay_fail_6001), fail.getStringExtra("payDes"));

        PayFailActivity f = Robolectric.buildActivity(PayFailActivity.class, fail).setup().get();
        assertEquals(a.getString(R.string.alipay_fail_6001), text(f, R.id.tv_pay_fail_reason));
        click(f, R.id.btn_pay_fail_continue);
        OrderBean order = (OrderBean) OrderTests.awaitNext(f, OrderPayActivity.class).getSerializableExtra("order");
        assertEquals(orderId, order.orderID);
    }

    @Test
    public void paidInPartThenInFull_openSuccessAndPayOff() {
        PayTask.setPaidForTest(true);
        Intent part = pay(start(), "1000", PaySuccessActivity.class);
        PaySuccessActivity s = Robolectric.buildActivity(PaySuccessActivity.class, part).setup().get();
        assertEquals("1000.00", text(s, R.id.tv_success_money));
        assertEquals("1000.00", text(s, R.id.tv_success_pay_paid));
        assertEquals("359000.00", text(s, R.id.tv_success_wait_pay));
        assertTrue(text(s, R.id.tv_success_order_number).startsWith("XQ"));
        click(s, R.id.btn_success_pay);
        OrderTests.awaitNext(s, OrderPayActivity.class);

        Intent full = pay(start(), "360000", PayOffActivity.class);
        assertEquals("360000.00", ((OrderBean) full.getSerializableExtra("order")).orderAllpayPrice);
    }

    @Test
    public void leavingAsksThenOpensMyOrders() {
        OrderPayActivity a = start();
        a.onBackPressed();
        assertEquals(a.getString(R.string.no_full_payment_within_7_days_after_the_next_single), MemberTests.dialogText());
        MemberTests.pressDialog(true);
        OrderTests.awaitNext(a, MyOrderActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void payAmountChecks() {
        OrderPayActivity a = start();
        String[][] cases = {
                {"", a.getString(R.string.please_enter_payment_amount)},
                {"0", a.getString(R.string.please_enter_payment_amount)},
                {"05", a.getString(R.string.please_enter_a_valid_payment_amount)},
                {"360000.01", a.getString(R.string.payment_amount_greater_than_the_amount_to_be_paid)}};
        for (String[] c : cases) {
            type(a, R.id.ev_order_pay_pay_money, c[0]);
            click(a, R.id.btn_order_pay_pay);
            assertEquals(c[0], c[1], OrderTests.toast());
        }
        assertEquals(null, shadowOf(MemberTests.app()).getLatestPopupWindow());
        type(a, R.id.ev_order_pay_pay_money, "12.345");
        assertEquals("12.34", text(a, R.id.ev_order_pay_pay_money));
        type(a, R.id.ev_order_pay_pay_money, ".5");
        assertEquals("0.5", text(a, R.id.ev_order_pay_pay_money));
    }

    @Test
    public void payOffAndOfflinePay_showStoredCardAndAddress() {
        for (Class<? extends Activity> screen : Arrays.asList(PayOffActivity.class, OfflinePayActivity.class)) {
            boolean off = screen == PayOffActivity.class;
            int card = off ? R.id.tv_off_bank_card : R.id.tv_offline_bank_card;
            int address = off ? R.id.tv_off_address : R.id.tv_offline_address;
            Activity a = Robolectric.buildActivity(screen, OrderTests.pay(screen, orderId)).setup().get();
            assertEquals("中国工商银行6222***********3445", text(a, card));
            assertEquals(a.getString(R.string.your_cash_benefits_will_hit_the_following_account),
                    text(a, off ? R.id.tv_off_income : R.id.tv_offline_income));
            click(a, card);
            assertEquals(a.getString(R.string.you_have_to_add_a_bank_card), OrderTests.toast());
            click(a, address);
            OrderTests.awaitNext(a, InformationActivity.class);

            prefs().putString("bankcard_code", "");
            prefs().putString("province_name", "海南省");
            prefs().putString("address", "海棠北路18号");
            a = Robolectric.buildActivity(screen, OrderTests.pay(screen, orderId)).setup().get();
            assertTrue(text(a, address).startsWith("海南省"));
            click(a, card);
            OrderTests.awaitNext(a, MyBankCardActivity.class);
            click(a, address);
            assertEquals(a.getString(R.string.you_have_added_shipping_address), OrderTests.toast());
            a.onBackPressed();
            OrderTests.awaitNext(a, MyOrderActivity.class);
            MemberTests.logIn(MemberTests.DEMO);
        }
    }
}
