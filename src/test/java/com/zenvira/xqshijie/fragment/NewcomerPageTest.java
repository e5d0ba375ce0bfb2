/*
 * Drives the main screen's newcomer menu entry: the web fragment must load the guide page from the
 * test backend and carry the newcomer title, Back must first step the web view's history, and the
 * title bar's left button must then bring the menu list into view.
 */
package com.zenvira.xqshijie.fragment;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;
import com.zenvira.xqshijie.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewcomerPageTest {
    @Rule
    public final TestRule backend = TestBackend.rule();

    @Test
    public void theNewcomerEntryShowsTheGuidePageAndBackWalksItsHistoryThenOpensTheMenu() {
        MainActivity main = start(MainActivity.class);
        tapMenu(main, 4);
        // The fragment is found by the "newcomer" tag, so tapMenu(main, 4) must have added it
        // under that tag; if it did not, the next line fails with a NullPointerException.
        WebViewFragment newcomer = (WebViewFragment) main.getSupportFragmentManager().findFragmentByTag("newcomer");
        View root = newcomer.getView();
        String pages = TestBackend.server().url() + "/h5/";
        ShadowWebView web = shadowOf(newcomer.webView);
        assertEquals(pages + "newcomer.html", web.getLastLoadedUrl());
        assertEquals(str(R.string.menu_newcomer), text(root, R.id.tv_common_title_center));

        // Two pushed entries give the shadow a history to step through. One goBack leaves it on
        // the first entry, so canGoBack turns false.
        web.pushEntryToHistory(pages + "newcomer.html");
        web.pushEntryToHistory(pages + "news.html");
        main.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(newcomer.webView.canGoBack());

        root.findViewById(R.id.ll_common_title_TV_left).performClick();
        // Idling 300 ms lets any delayed or animated opening of the menu run before isShown is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(main.findViewById(R.id.lv).isShown());
    }
}
