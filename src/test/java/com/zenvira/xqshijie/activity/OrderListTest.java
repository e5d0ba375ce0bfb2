/*
 * Tests the my-orders list against the test backend: each row's status and pay button, opening
 * details from a row, the empty state, paging by 20 through the refresh listener, and deleting an
 * unpaid order once its countdown runs out. Rows are built by calling the adapter's getView
 * directly, so their views can be inspected without scrolling or layout. Freshly registered
 * members are used where a known order count is needed, and Robolectric's looper and system clock
 * are advanced to make the countdown expire.
 */
package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;
import com.zenvira.xqshijie.data.bean.OrderBean;
import com.zenvira.xqshijie.data.response.MyOrderResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** My orders: rows and their pay buttons, paging by 20, the empty list, deleting a timed-out order. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    @Rule
    public final TestRule backend = TestBackend.rule();

    private static ListView list(MyOrderActivity a) {
        return a.findViewById(R.id.lv_my_order);
    }

    private static boolean noData(MyOrderActivity a) {
        return a.findViewById(R.id.fr_exception_nodata).getVisibility() == View.VISIBLE;
    }

    private static View row(MyOrderActivity a, int position) {
        // A new view is built from the adapter on every call instead of reading a laid-out child,
        // so clicks on it act on that detached row.
        return list(a).getAdapter().getView(position, null, list(a));
    }

    @Test
    public void rowsShowStatusAndPayButton_rowOpensDetails() {
        logIn(DEMO);
        MyOrderActivity a = start(MyOrderActivity.class);
        // Waits for the data and then for the list to be displayed, since rowsShown counts rows
        // that are actually laid out.
        TestBackend.waitFor(() -> list(a).getAdapter().getCount() == 3);
        awaitUi(() -> shows(list(a)));
        assertEquals(3, rowsShown(list(a)));
        ListAdapter adapter = list(a).getAdapter();
        for (int i = 0; i < 3; i++) {
            MyOrderResponse.OrderBean order = (MyOrderResponse.OrderBean) adapter.getItem(i);
            View row = row(a, i);
            String status = ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString();
            View pay = row.findViewById(R.id.btn_pay_money);
            // Rows with status 4 must show the balance text, the remaining amount and a pay button
            // that starts a screen carrying the same order id; the other demo rows must show the
            // fully paid text and no pay button.
            if (order.mOrderTatus.equals("4")) {
                assertEquals(a.getString(R.string.wait_pay_the_balance), status);
                assertEquals("¥180000.00", ((TextView) row.findViewById(R.id.tv_order_status_price_desc)).getText().toString());
                pay.performClick();
                OrderBean bean = (OrderBean) shadowOf(a).getNextStartedActivity().getSerializableExtra("order");
                assertEquals(order.mOrderId, bean.orderID);
            } else {
                assertEquals(a.getString(R.string.outright), status);
                assertEquals(View.GONE, pay.getVisibility());
            }
        }
        // Clicking row 0 must open the details screen with that row's order id.
        list(a).performItemClick(row(a, 0), 0, 0);
        assertEquals(((MyOrderResponse.OrderBean) adapter.getItem(0)).mOrderId,
                next(a, MyOrderDetailsActivity.class).getStringExtra("order_id"));
    }

    @Test
    public void emptyList_thenPagedByTwenty() {
        registerAndLogIn("13700000001");
        MyOrderActivity a = start(MyOrderActivity.class);
        // A newly registered member has no orders, so the no-data view must show the no-order
        // text.
        awaitUi(() -> noData(a) && text(a, R.id.tv_netstatus_nodata).equals(a.getString(R.string.have_not_order)));
        for (int i = 0; i < 20; i++) {
            placeOrder("2003", "280000", "1");
        }
        PullToRefreshLayout layout = a.findViewById(R.id.ptr_my_order_refreshlayout);
        // The listener is called directly instead of through a pull gesture; the refresh must
        // bring back all 20 orders placed above.
        a.refreshListener.onRefresh(layout);
        TestBackend.waitFor(() -> list(a).getAdapter().getCount() == 20);
        // With exactly 20 orders the next page is empty, so noMoreData gets set while pageIndex
        // ends at 1 and the count stays 20.
        a.refreshListener.onLoadMore(layout);
        TestBackend.waitFor(() -> a.noMoreData);
        assertEquals(1, a.pageIndex);
        assertEquals(20, list(a).getAdapter().getCount());

        // Once noMoreData is set, a further load-more only shows the no-more-data toast.
        a.refreshListener.onLoadMore(layout);
        awaitToast(R.string.not_more_data_loading);

        TestBackend.stop(); // a pull whose request fails still ends
        a.refreshListener.onRefresh(layout);
        // The refresh header must switch to its failure text, which shows the pull ended.
        awaitUi(() -> text(layout, R.id.ptr_state_tv).equals(str(R.string.ptr_refresh_fail)));
    }

    @Test
    public void timedOutUnpaidOrder_canBeDeleted() {
        registerAndLogIn("13700000002");
        placeOrder("2003", "280000", "1");
        MyOrderActivity a = start(MyOrderActivity.class);
        TestBackend.waitFor(() -> list(a).getAdapter().getCount() == 1);
        View row = row(a, 0);
        TextView countDown = row.findViewById(R.id.tv_time_count_down);
        assertEquals(a.getString(R.string.to_be_paying),
                ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
        // Two seconds of main-looper time tick the 24-hour countdown down to 23:59:58 or so, which
        // the prefix 23:59:5 accepts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(countDown.getText().toString(), countDown.getText().toString().startsWith("23:59:5"));

        // Advancing the system clock a full day and idling lets the countdown reach its end, which
        // must reveal the row's delete view.
        ShadowSystemClock.advanceBy(Duration.ofHours(24));
        shadowOf(Looper.getMainLooper()).idle();
        View delete = row.findViewById(R.id.tv_close);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals(a.getString(R.string.confirm_delete_order), dialogText());
        pressDialog(true);
        awaitToast("订单删除成功");
        // After the deletion succeeds the adapter must be empty.
        assertEquals(0, list(a).getAdapter().getCount());
    }
}
