/*
 * Exercises the order-details screen logged in as the demo member. Orders are either placed fresh
 * with placeOrder or picked from the demo member's own list with demoOrder, and awaitStatus opens
 * the screen and polls until the loaded status text matches. One test skips the backend and feeds
 * hand-built detail responses straight into onSuccess to cover a table of status codes, checking
 * the status text, the action button and the note below it. The rest check the payments list
 * collapsing to three rows, cancelling, refunding through ConfirmRefundsActivity, and the contract
 * download and view screens.
 */
package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;
import com.zenvira.xqshijie.api.MyOrderListApi;
import com.zenvira.xqshijie.api.OrderCancelApi;
import com.zenvira.xqshijie.api.PayApi;
import com.zenvira.xqshijie.data.bean.OrderBean;
import com.zenvira.xqshijie.data.response.MyOrderDetailResponse;
import com.zenvira.xqshijie.data.response.MyOrderResponse;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Order details in every status, the payments list, cancelling, refunds and the contract screens. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

    @Rule
    public final TestRule backend = TestBackend.rule();

    @Before
    public void setUp() {
        logIn(DEMO);
    }

    private static MyOrderDetailsActivity details(String orderId) {
        // The order id is the only extra; the details load afterwards, so callers wait on the UI
        // before asserting.
        return start(MyOrderDetailsActivity.class, new Intent().putExtra("order_id", orderId));
    }

    private static MyOrderDetailsActivity awaitStatus(String orderId, int status) {
        MyOrderDetailsActivity a = details(orderId);
        // The expected text is resolved once from the resource id, then the status view is polled
        // until the loaded details show it.
        String expected = a.getString(status);
        awaitUi(() -> expected.equals(text(a, R.id.tv_order_status)));
        return a;
    }

    private static boolean shown(MyOrderDetailsActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The demo member's order of the given status and type. */
    private static MyOrderResponse.OrderBean demoOrder(String status, String type) {
        // Fetches the first page of up to 20 orders and returns the first order matching both
        // status and type.
        MyOrderResponse r = call(cb -> new MyOrderListApi(app()).fetchMyOrderPage(cb, "20", "1"));
        for (MyOrderResponse.OrderBean o : r.mOrderBean) {
            if (o.mOrderTatus.equals(status) && o.mOrderType.equals(type)) {
                return o;
            }
        }
        // A missing order fails the test here with the status/type pair in the message, instead of
        // a null failing later.
        throw new AssertionError("no demo order " + status + "/" + type);
    }

    @Test
    public void unpaidOrderDetails_payOpensOrderPay() {
        String id = placeOrder("2001", "360000", "1");
        MyOrderDetailsActivity a = awaitStatus(id, R.string.to_be_paying);
        assertTrue(text(a, R.id.tv_order_number).startsWith("XQ"));
        assertEquals(a.getString(R.string.online_payment), text(a, R.id.tv_order_type));
        // The price shows a currency sign and two decimals, so the 360000 placed above reads as
        // ¥360000.00.
        assertEquals("¥360000.00", text(a, R.id.tv_order_price));
        assertEquals("一室一厅", text(a, R.id.tv_house_type));
        assertEquals(a.getString(R.string.cancel_order), text(a, R.id.btn_cancel_order));
        assertEquals(a.getString(R.string.pay_money), text(a, R.id.btn_pay_money));
        click(a, R.id.btn_pay_money);
        OrderBean order = (OrderBean) next(a, OrderPayActivity.class).getSerializableExtra("order");
        assertEquals(id, order.orderID);
        assertEquals("一室一厅", order.projectDescription);
    }

    @Test
    public void everyStatusShowsItsTextsAndButtons() {
        // status, type, paid, days since ordered, status text, button text ("" = none), note below
        String[][] cases = {
                {"1", "4", "0", "0", "待付款", "取消订单", ""},
                {"2", "1", "620000", "10", "已付全款", "申请退款", ""},
                {"2", "1", "620000", "45", "已付全款", "申请退款", "如对订单有疑问，请联系客服"},
                {"4", "1", "100000", "3", "待付尾款", "取消订单", ""},
                {"21", "1", "100000", "3", "已关闭", "申请退款", ""},
                {"100", "1", "0", "3", "已取消", "", ""},
                {"101", "1", "0", "3", "已关闭", "", ""},
                {"105", "1", "620000", "3", "退款审核中", "", "退款申请将在15个工作日内处理完毕"},
                {"108", "1", "620000", "3", "审核未通过", "重新申请", "如对订单有疑问，请联系客服"},
                {"107", "1", "620000", "3", "已退款", "", ""},
                {"109", "1", "620000", "3", "退款中", "", "退款将在7个工作日内退回原支付账户"}};
        for (String[] c : cases) {
            // Each case gets a fresh screen opened with the dummy id "none", then the hand-built
            // response is delivered directly, so the row's values alone decide what is shown.
            MyOrderDetailsActivity a = details("none");
            MyOrderDetailResponse r = new MyOrderDetailResponse();
            r.mOrderBean = r.new OrderBean();
            r.mOrderBean.mOrderId = "9";
            r.mOrderBean.mOrderTatus = c[0];
            r.mOrderBean.mOrderType = c[1];
            r.mOrderBean.mAllPayPrice = c[2];
            r.mOrderBean.mCreateDay = c[3];
            r.mOrderBean.mOrderTotal = "620000";
            r.mOrderBean.mCreateTime = "1496275200000";
            a.onSuccess("/order/orderdetails.do", r);
            awaitUi(() -> c[4].equals(text(a, R.id.tv_order_status)));
            // Status and day count label every assertion, so a failure names the row that broke.
            String at = c[0] + "/" + c[3];
            // A row with an empty button text expects btn_cancel_order hidden; otherwise the
            // button must show with exactly that text.
            assertEquals(at, !c[5].isEmpty(), shown(a, R.id.btn_cancel_order));
            if (!c[5].isEmpty()) {
                assertEquals(at, c[5], text(a, R.id.btn_cancel_order));
                // Only the row ordered 45 days ago expects the button disabled; every other row
                // with a button expects it enabled.
                assertEquals(at, !c[3].equals("45"), a.findViewById(R.id.btn_cancel_order).isEnabled());
            }
            // An empty note expects tv_bottom_layout hidden; otherwise it must be shown with
            // exactly that text.
            assertEquals(at, !c[6].isEmpty(), shown(a, R.id.tv_bottom_layout));
            if (!c[6].isEmpty()) {
                assertEquals(at, c[6], text(a, R.id.tv_bottom_layout));
            }
        }
    }

    @Test
    public void paymentsListShowsThreeThenExpands() {
        // the demo order waiting for its balance: its paid deposit and three payments started here
        String id = demoOrder("4", "1").mOrderId;
        // Three payment attempts of 1000 are started on the order through the pay API before its
        // details are opened.
        for (int i = 0; i < 3; i++) {
            call(cb -> new PayApi(app()).payByAlipay(cb, id, "1000", "项目", "房源"));
        }
        MyOrderDetailsActivity a = awaitStatus(id, R.string.the_balance_to_be_paid);
        ListView payments = a.findViewById(R.id.lv_order_pay_info);
        // The adapter first reports three entries and three rows show; tapping the arrow shows a
        // fourth row marked failed, and a second tap collapses back to three.
        awaitUi(() -> payments.getAdapter().getCount() == 3);
        assertEquals(3, rowsShown(payments));
        assertEquals(a.getString(R.string.pay_success_title), text(payments.getChildAt(0), R.id.tv_pay_status));
        click(a, R.id.ll_arrow_layout);
        assertEquals(4, rowsShown(payments));
        assertEquals(a.getString(R.string.pay_fail_title), text(payments.getChildAt(3), R.id.tv_pay_status));
        click(a, R.id.ll_arrow_layout);
        assertEquals(3, rowsShown(payments));
    }

    @Test
    public void cancelUnpaidOrder_andServerRefusalShowsItsMessage() {
        String id = placeOrder("2001", "360000", "1");
        MyOrderDetailsActivity a = awaitStatus(id, R.string.to_be_paying);
        click(a, R.id.btn_cancel_order);
        assertEquals(a.getString(R.string.confirm_cancel_order), dialogText());
        pressDialog(true);
        awaitToast(R.string.order_cancal_suc);
        assertEquals(a.getString(R.string.cancelled), text(a, R.id.tv_order_status));

        String other = placeOrder("2001", "360000", "1");
        MyOrderDetailsActivity b = awaitStatus(other, R.string.to_be_paying);
        // Cancelling the second order through the API first makes the screen's own cancel hit an
        // order that can no longer be cancelled, so the server's refusal message is shown as a
        // toast.
        call(cb -> new OrderCancelApi(app()).cancelOrder(cb, other));
        click(b, R.id.btn_cancel_order);
        pressDialog(true);
        awaitToast("订单当前状态不能取消");
    }

    @Test
    public void refund_submittedOrRefused() {
        // The demo member's order with status 2 and type 1 is the one the refund path starts from.
        String paid = demoOrder("2", "1").mOrderId;
        MyOrderDetailsActivity a = awaitStatus(paid, R.string.outright);
        click(a, R.id.btn_cancel_order);
        assertEquals(a.getString(R.string.order_refund), dialogText());
        pressDialog(true);
        // Confirming the refund dialog only opens ConfirmRefundsActivity with the order id; the
        // refund itself is sent from that screen.
        Intent refund = next(a, ConfirmRefundsActivity.class);
        assertEquals(paid, refund.getStringExtra("order_id"));

        // next(...) only inspects the started intent, so the refund screen is started from it
        // explicitly.
        ConfirmRefundsActivity r = start(ConfirmRefundsActivity.class, refund);
        click(r, R.id.tv_confirm_refunds);
        awaitDialog(R.string.your_refund_has_been_submitted);
        pressDialog(true);
        assertTrue(r.isFinishing());

        // A freshly placed order is unpaid, so its refund submission is refused with a toast and
        // the confirm view stops being clickable.
        String unpaid = placeOrder("2001", "360000", "1");
        ConfirmRefundsActivity u = start(ConfirmRefundsActivity.class, new Intent().putExtra("order_id", unpaid));
        click(u, R.id.tv_confirm_refunds);
        awaitToast("该订单尚未付款，无需退款");
        assertFalse(u.findViewById(R.id.tv_confirm_refunds).isClickable());
    }

    @Test
    public void contractScreens() {
        ContractDownloadActivity d = start(ContractDownloadActivity.class);
        ListView notes = d.findViewById(R.id.lv_download_contract_content);
        String[] expected = d.getResources().getStringArray(R.array.download_contract);
        // The notes list has one row per entry of the string array resource; row 1 is rendered
        // through the adapter to compare its text.
        assertEquals(expected.length, notes.getAdapter().getCount());
        View row = notes.getAdapter().getView(1, null, notes);
        assertEquals(expected[1], ((TextView) row.findViewById(R.id.tv_contract_content)).getText().toString());

        ViewContractActivity v = start(ViewContractActivity.class);
        ListView contracts = v.findViewById(R.id.lv_view_contract);
        // The contract list loads from the backend, so the adapter only appears after that
        // request; tapping the first item must open the web view with the contract url and its
        // title.
        TestBackend.waitFor(() -> contracts.getAdapter() != null);
        assertEquals("度假公寓认购合同", contracts.getAdapter().getItem(0));
        contracts.performItemClick(null, 0, 0);
        Intent web = next(v, WebViewActivity.class);
        assertTrue(web.getStringExtra("url").endsWith("/h5/contract.html"));
        assertEquals("度假公寓认购合同", web.getStringExtra("title"));
    }
}
