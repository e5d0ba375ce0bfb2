/*
 * Tests the product home fragment in YltFragmentActivity: preselection from a card id, banner and
 * buy taps with and without the "login" flag, row recycling, and the message and mail entries.
 * startYlt keeps the host in a field so that next and shadowOf can read the intents each tap
 * starts.
 */
package com.zenvira.xqshijie.fragment;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;
import com.zenvira.xqshijie.activity.ConfirmOrderActivity;
import com.zenvira.xqshijie.activity.FeedBackActivity;
import com.zenvira.xqshijie.activity.PhoneActivity;
import com.zenvira.xqshijie.activity.WebViewActivity;
import com.zenvira.xqshijie.activity.YltFragmentActivity;
import com.zenvira.xqshijie.data.response.YltProductResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YltHomeFragmentTest {

    private YltFragmentActivity host;

    @Rule
    public final TestRule backend = TestBackend.rule();

    /**
     * Adds the "YLT" extra to the test's intent and waits until products is set, so every test
     * starts from a filled list.
     */
    private YltHomeFragment startYlt(Intent intent) {
        host = start(YltFragmentActivity.class, intent.putExtra("YLT", "YLT"));
        YltHomeFragment ylt = shown(host, R.id.fragment_container);
        awaitUi(() -> ylt.products != null);
        return ylt;
    }

    @Test
    public void aCardPreselectsItsProductAndBuyingAsksForALogInFirst() {
        YltHomeFragment ylt = startYlt(new Intent().putExtra("ylt_card_id", "1002"));
        View root = ylt.getView();
        ListView list = root.findViewById(R.id.lv_ylthome_productlist);
        assertEquals(3, list.getAdapter().getCount());
        // Card id 1002 selects the row at position 2. The same product later reaches
        // ConfirmOrderActivity with project id 1002 and house id 2003.
        assertEquals(2, list.getSelectedItemPosition());
        assertEquals(str(R.string.menu_ylt), text(root.findViewById(R.id.title2), R.id.tv_common_title_center));

        View cycle = root.findViewById(R.id.icv_banner_cycleView);
        awaitUi(() -> banner(cycle).getAdapter() != null);
        tapBanner(cycle, 1);
        assertEquals(TestBackend.server().url() + "/h5/activity1.html", next(host, WebViewActivity.class).getStringExtra("url"));

        View buy = list.getAdapter().getView(2, null, list).findViewById(R.id.btn_ylt_buy_rightnow);
        buy.performClick();
        // Without the "login" preference, buying shows the log-in toast and opens PhoneActivity
        // instead of the order screen.
        assertEquals(str(R.string.tologin), toast());
        next(host, PhoneActivity.class);

        // Setting "login" to true is enough for the same button to open ConfirmOrderActivity with
        // the product under "YLTHOUSE".
        prefs().putBoolean("login", true);
        buy.performClick();
        YltProductResponse.DatasBean house = (YltProductResponse.DatasBean)
                next(host, ConfirmOrderActivity.class).getSerializableExtra("YLTHOUSE");
        assertEquals("1002", house.mProjectId);
        assertEquals("2003", house.mHouseId);

        View row = list.getAdapter().getView(0, null, list);
        ((YltProductResponse.DatasBean) list.getAdapter().getItem(1)).mHousePrice = "";
        list.getAdapter().getView(1, row, list); // a recycled row, for a product without a price
        assertEquals("", text(row, R.id.tv_ylthomepage_itemprivce));
    }

    @Test
    public void leaveAMessageOpensFeedbackAndMailNeedsAMailApp() {
        YltHomeFragment ylt = startYlt(new Intent());
        View root = ylt.getView();
        root.findViewById(R.id.rl_ylt_leave).performClick();
        assertEquals("1", next(host, FeedBackActivity.class).getStringExtra("mark"));

        root.findViewById(R.id.rl_ylt_email).performClick();
        // With no activity that handles mailto, the tap starts nothing.
        assertNull(shadowOf(host).getNextStartedActivity());

        // Registering a component with a SENDTO, mailto, default-category filter lets the same tap
        // start an intent to default_email that carries a subject.
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addDataScheme("mailto");
        mail.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName mailApp = new ComponentName("mail.app", "mail.app.Compose");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(mailApp, mail);
        root.findViewById(R.id.rl_ylt_email).performClick();
        Intent sent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("mailto:" + str(R.string.default_email), sent.getDataString());
        assertTrue(sent.hasExtra(Intent.EXTRA_SUBJECT));
    }
}
