/*
 * Drives MainActivity's home page against the TestBackend rule, using the shared Steps helpers.
 * startHome waits until the index reply is stored and the refreshable content is visible. Each
 * test then taps part of the page and checks which screen next reports and with what extras. Two
 * tests cut the backend. One covers the timeout view, its reload button and the no-data state
 * shown for a null reply. The other checks that a page loaded earlier stays visible offline and
 * that pulling to refresh reports a network error.
 */
package com.zenvira.xqshijie.fragment;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;
import com.zenvira.xqshijie.activity.MainActivity;
import com.zenvira.xqshijie.activity.ProjectDetailActivity;
import com.zenvira.xqshijie.activity.ScenicFragmentActivity;
import com.zenvira.xqshijie.activity.WebViewActivity;
import com.zenvira.xqshijie.activity.YltFragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {

    /**
     * The activity the current test started, which next inspects for the screens launched from it.
     */
    private MainActivity main;

    @Rule
    public final TestRule backend = TestBackend.rule();

    private HomePageFragment startHome() {
        main = start(MainActivity.class);
        HomePageFragment home = shown(main, R.id.fragment_content);
        // Both conditions are needed: the reply must be stored, and the refresh layout must be the
        // view on screen.
        awaitUi(() -> home.homePageResponse != null && shows(home.getView(), R.id.ptr_homepage_refresh));
        return home;
    }

    @Test
    public void theHomePageShowsTheCatalogueAndItsCardsOpenTheirScreens() {
        HomePageFragment home = startHome();
        View root = home.getView();
        assertTrue(shows(root, R.id.lv_hotpoject_list));

        ((ViewGroup) root.findViewById(R.id.icv_banner_ylt_card_slideView)).getChildAt(1).performClick();
        Intent card = next(main, YltFragmentActivity.class);
        assertEquals("YLT", card.getStringExtra("YLT"));
        assertEquals("1002", card.getStringExtra("ylt_card_id"));

        root.findViewById(R.id.ll_know_ylt).performClick();
        // The introduction row opens the same screen, but without a card id.
        assertNull(next(main, YltFragmentActivity.class).getStringExtra("ylt_card_id"));

        assertEquals(3, home.hotProjectListView.getAdapter().getCount());
        // Position 2 is the third of the three hot projects, which must open project 1003.
        home.hotProjectListView.performItemClick(null, 2, 2);
        assertEquals("1003", next(main, ProjectDetailActivity.class).getStringExtra("project_id"));

        LinearLayout cities = root.findViewById(R.id.ll_hscrollv_gallery);
        // Three cities come from the backend. The second carries province code 510000 and city
        // code 511100.
        assertEquals(3, cities.getChildCount());
        assertEquals("乐山", text(cities.getChildAt(1), R.id.id_index_gallery_item_text));
        cities.getChildAt(1).performClick();
        Intent city = next(main, ScenicFragmentActivity.class);
        assertEquals("510000", city.getStringExtra("provinc_id"));
        assertEquals("511100", city.getStringExtra("city_id"));

        int[] parks = {R.id.imtv_themeparks1, R.id.imtv_themeparks2, R.id.imtv_themeparks3,
                R.id.imtv_themeparks4, R.id.imtv_themeparks5};
        // The tiles map to projects in this non-sequential order, so each tile is checked against
        // its own id.
        String[] ids = {"1003", "1004", "1005", "1001", "1002"};
        for (int i = 0; i < parks.length; i++) {
            root.findViewById(parks[i]).performClick();
            assertEquals(ids[i], next(main, ProjectDetailActivity.class).getStringExtra("project_id"));
        }
    }

    @Test
    public void bannersAndTheInformationRowOpenProjectsAndWebPages() {
        HomePageFragment home = startHome();
        View root = home.getView();
        // Web links are expected under the test server's base URL plus /h5/.
        String pages = TestBackend.server().url() + "/h5/";

        assertEquals(2, banner(home.bannerCycleView).getAdapter().getCount());
        tapBanner(home.bannerCycleView, 0);
        assertEquals("1001", next(main, ProjectDetailActivity.class).getStringExtra("project_id"));
        tapBanner(home.bannerCycleView, 1);
        assertEquals(pages + "activity1.html", next(main, WebViewActivity.class).getStringExtra("url"));

        assertEquals("2017-06-01", text(root, R.id.tv_hot_time));
        root.findViewById(R.id.ll_hot_info).performClick();
        assertEquals(pages + "news1.html", next(main, WebViewActivity.class).getStringExtra("url"));
        root.findViewById(R.id.ll_informations_all).performClick();
        assertEquals(pages + "news.html", next(main, WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void withoutTheBackendTheTimeoutStateRetriesAndANullReplyShowsNoData() {
        // Stopping the backend before the start makes the first index request fail.
        TestBackend.stop();
        main = start(MainActivity.class);
        HomePageFragment home = shown(main, R.id.fragment_content);
        View root = home.getView();
        awaitUi(() -> shows(root, R.id.fr_exception_netexception));
        assertFalse(shows(root, R.id.ptr_homepage_refresh));

        // Restarting the backend before tapping reload lets the retry succeed.
        TestBackend.start();
        root.findViewById(R.id.btn_netstatus_reload_timeout).performClick();
        awaitUi(() -> shows(root, R.id.ptr_homepage_refresh));

        // A null result for the index path must switch to the no-data view and show the
        // request-timeout text.
        home.onSuccess("/page/getIndexConfig", null);
        awaitUi(() -> shows(root, R.id.fr_exception_nodata));
        assertEquals(str(R.string.request_timeout), text(root, R.id.tv_netstatus_nodata));
    }

    @Test
    public void offlineTheCachedPageStaysAndPullingDownSaysTheNetworkIsDown() {
        // The first start loads the page while the backend is up, so there is a page to show once
        // offline.
        startHome();
        TestBackend.stop();
        network(null);

        main = start(MainActivity.class);
        HomePageFragment home = shown(main, R.id.fragment_content);
        View root = home.getView();
        awaitUi(() -> shows(root, R.id.ptr_homepage_refresh));
        assertEquals("2017-06-01", text(root, R.id.tv_hot_time));
        assertFalse(shows(root, R.id.fr_exception_nonet));

        // Calls the refresh listener directly, as a pull-down would.
        home.refreshListener.onRefresh(home.refreshLayout);
        assertEquals(str(R.string.net_error), toast());
        // After the toast, the loaded page must still be on screen.
        assertTrue(shows(root, R.id.ptr_homepage_refresh));
    }
}
