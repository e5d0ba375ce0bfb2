package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.activity.MemberTests.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IncomeTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** Waits for the state view of the income screen (its changes are posted with a short delay). */
    private static void awaitState(IncomeActivity income, int stateView) {
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return income.findViewById(stateView).getVisibility() == View.VISIBLE;
        });
    }

    private static void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void theTotalAndTheRecordsAreShown() {
        logIn(DEMO);
        IncomeActivity income = start(IncomeActivity.class);
        ListView records = income.findViewById(R.id.lv_transaction_record);
        TestBackend.waitFor(() -> records.getAdapter() != null);
        assertEquals(2, records.getAdapter().getCount());
        assertEquals("3000.50", text(income, R.id.tv_cash_bonuses));
        assertEquals("1200", text(income, R.id.tv_income_xqb_count));
        awaitState(income, R.id.scv_ylt_refresh);
    }

    @Test
    public void noIncomeAndNoNetworkShowTheirStatesAndRetryReloads() {
        registerAndLogIn("13700000031");
        IncomeActivity income = start(IncomeActivity.class);
        awaitState(income, R.id.fr_exception_nodata);
        assertEquals(app().getString(R.string.have_not_income), text(income, R.id.tv_netstatus_nodata));

        TestBackend.stop();
        setNetwork(false);
        income = start(IncomeActivity.class);
        awaitState(income, R.id.fr_exception_nonet);

        // a backend that does not know the member answers without cash_bonuses
        TestBackend.start();
        setNetwork(true);
        click(income, R.id.btn_netstatus_reload_nonet);
        awaitState(income, R.id.fr_exception_nodata);
    }
}
