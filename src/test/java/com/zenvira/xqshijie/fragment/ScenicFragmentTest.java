/*
 * Checks the scenic-projects fragment against data served by TestBackend in three starts: for one
 * region from ScenicFragmentActivity, from the main menu with paging, and with the backend and
 * network down. Each test waits with awaitUi for the fragment's asynchronous loads before
 * asserting on its list, banner, title bars and started intents.
 */
package com.zenvira.xqshijie.fragment;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;
import com.zenvira.xqshijie.activity.MainActivity;
import com.zenvira.xqshijie.activity.ProjectDetailActivity;
import com.zenvira.xqshijie.activity.ScenicFragmentActivity;
import com.zenvira.xqshijie.activity.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScenicFragmentTest {
    @Rule
    public final TestRule backend = TestBackend.rule();

    /**
     * The region goes in as the extras "provinc_id" and "city_id", spelt exactly so.
     */
    private static ScenicFragmentActivity startRegion(String province, String city) {
        return start(ScenicFragmentActivity.class, new Intent().putExtra("provinc_id", province).putExtra("city_id", city));
    }

    @Test
    public void aCityShowsItsProjectsAndBannersWhichOpenDetailsAndPages() {
        ScenicFragmentActivity host = startRegion("440000", "440100");
        ScenicFragment scenic = shown(host, R.id.fragment_container);
        // Waits for both loads: the banner taps below need the adapter, and the list asserts need
        // projects.
        awaitUi(() -> scenic.projects != null && banner(scenic.bannerView).getAdapter() != null);
        View root = scenic.getView();
        // Started for a region, the fragment shows title2 and hides title; from the main menu,
        // title is the one shown.
        assertTrue(shows(root, R.id.title2));
        assertFalse(shows(root, R.id.title));
        assertEquals(str(R.string.menu_scenic), text(root.findViewById(R.id.title2), R.id.tv_common_title_center));

        assertEquals(1, scenic.listView.getAdapter().getCount());
        View row = scenic.listView.getAdapter().getView(0, null, scenic.listView);
        assertEquals("广州长隆亲子度假酒店", text(row, R.id.tv_projecttext_view));
        // Only the tail of the location text is fixed: the point_center separator followed by the
        // city name.
        assertTrue(text(row, R.id.tv_projectloc_view).endsWith(str(R.string.point_center) + "广州市"));
        scenic.listView.performItemClick(null, 0, 0);
        assertEquals("1003", next(host, ProjectDetailActivity.class).getStringExtra("project_id"));

        // Banner 0 leads to a project detail and banner 1 to a web page, so one banner list mixes
        // both kinds of target.
        tapBanner(scenic.bannerView, 0);
        assertEquals("1002", next(host, ProjectDetailActivity.class).getStringExtra("project_id"));
        tapBanner(scenic.bannerView, 1);
        assertEquals(TestBackend.server().url() + "/h5/news1.html", next(host, WebViewActivity.class).getStringExtra("url"));

        root.findViewById(R.id.title2).findViewById(R.id.ll_common_title_TV_left).performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void allProjectsLoadPageByPageUntilThereIsNoMoreData() {
        MainActivity main = start(MainActivity.class);
        tapMenu(main, 1);
        ScenicFragment scenic = (ScenicFragment) main.getSupportFragmentManager().findFragmentByTag("scenic");
        awaitUi(() -> scenic.projects != null);
        assertTrue(shows(scenic.getView(), R.id.title));
        assertEquals(5, scenic.listView.getAdapter().getCount());

        // onLoadMore is called on the helper directly rather than through scrolling. Its request
        // adds no rows, so page ends at 2, the list keeps 5 rows and the no-more-data toast shows.
        scenic.refreshHelper.onLoadMore(scenic.refreshLayout);
        awaitUi(() -> scenic.noMoreData);
        assertEquals(2, scenic.page);
        assertEquals(str(R.string.not_more_data_loading), toast());
        assertEquals(5, scenic.listView.getAdapter().getCount());

        // After the reset, the toast assertion proves that a second load-more shows the toast
        // again, while page stays at 2 with no wait.
        ShadowToast.reset();
        scenic.refreshHelper.onLoadMore(scenic.refreshLayout);
        assertEquals(2, scenic.page);
        assertEquals(str(R.string.not_more_data_loading), toast());

        // A refresh puts page back to 1 at once, before its load returns; the result then clears
        // noMoreData.
        scenic.refreshHelper.onRefresh(scenic.refreshLayout);
        assertEquals(1, scenic.page);
        awaitUi(() -> !scenic.noMoreData);
        assertEquals(5, scenic.listView.getAdapter().getCount());
    }

    @Test
    public void offlineWithoutDataShowsNoNetworkAndRetryLoads() {
        // Backend and network are both down before the activity starts, so the first load fails
        // and the no-network frame must appear.
        TestBackend.stop();
        network(null);
        ScenicFragment scenic = shown(startRegion("460000", "460200"), R.id.fragment_container);
        View root = scenic.getView();
        awaitUi(() -> shows(root, R.id.fr_exception_nonet));

        network(ConnectivityManager.TYPE_WIFI);
        TestBackend.start();
        root.findViewById(R.id.btn_netstatus_reload_nonet).performClick();
        awaitUi(() -> shows(root, R.id.lv_scnichome_productlist));
        assertEquals(2, scenic.listView.getAdapter().getCount());
    }
}
