/*
 * Checks the income screen's states against the in-process backend. The demo member's total and
 * records are shown, and a failed pull to refresh still ends. A member with no income gets the
 * no-data view, no network gets the no-net view, and retrying after the backend returns reloads
 * the screen. Stopping and restarting TestBackend mid-test is how failures are produced.
 */
package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IncomeTest {
    @Rule
    public final TestRule backend = TestBackend.rule();

    /**
     * Waits until the given state view (content, no data or no network) is visible.
     */
    private static void awaitState(IncomeActivity income, int stateView) {
        awaitUi(() -> income.findViewById(stateView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theTotalAndTheRecordsAreShown() {
        logIn(DEMO);
        IncomeActivity income = start(IncomeActivity.class);
        ListView records = income.findViewById(R.id.lv_transaction_record);
        TestBackend.waitFor(() -> records.getAdapter() != null);
        // The demo member has two records, a cash total of 3000.50 and 1200 in the xqb count.
        assertEquals(2, records.getAdapter().getCount());
        assertEquals("3000.50", text(income, R.id.tv_cash_bonuses));
        assertEquals("1200", text(income, R.id.tv_income_xqb_count));
        awaitState(income, R.id.scv_ylt_refresh);
        assertEquals(2, rowsShown(records));
        // The title's left element is asserted not to be shown.
        assertFalse(shows(income.findViewById(R.id.ll_common_title_TV_left)));

        TestBackend.stop(); // a pull whose request fails still ends
        PullToRefreshLayout layout = income.findViewById(R.id.ptr_my_order_refreshlayout);
        // The listener is called directly rather than by a drag, to start the refresh with the
        // backend down.
        income.refreshListener.onRefresh(layout);
        awaitUi(() -> text(layout, R.id.ptr_state_tv).equals(str(R.string.ptr_refresh_fail)));
    }

    @Test
    public void noIncomeAndNoNetworkShowTheirStatesAndRetryReloads() {
        registerAndLogIn("13700000031");
        IncomeActivity income = start(IncomeActivity.class);
        awaitState(income, R.id.fr_exception_nodata);
        assertEquals(str(R.string.have_not_income), text(income, R.id.tv_netstatus_nodata));

        TestBackend.stop();
        // Clears the active network so the new screen sees no connection.
        network(null);
        income = start(IncomeActivity.class);
        awaitState(income, R.id.fr_exception_nonet);

        // a backend that does not know the member answers without cash_bonuses
        TestBackend.start();
        // Restores a Wi-Fi connection before retrying, so the reload reaches the restarted
        // backend.
        network(ConnectivityManager.TYPE_WIFI);
        click(income, R.id.btn_netstatus_reload_nonet);
        awaitState(income, R.id.fr_exception_nodata);
    }
}
