/*
 * Checks how WebViewActivity handles its web view. It loads the url extra and shows a progress bar
 * until progress reaches 100. It takes its title from the page unless one was passed in. After a
 * failed load it swaps the page for an error view with a retry button. Back walks the web history,
 * and one press can step over a repeated entry. The title bar's left button closes the screen. The
 * tests call the clients the activity registered through Robolectric's WebView shadow.
 */
package com.zenvira.xqshijie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvira.xqshijie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static final String PAGE = "http://127.0.0.1:8090/h5/news1.html";

    private static WebViewActivity open(String title) {
        // The extra carries a leading space, and the loaded URL is asserted without it, so the
        // activity must trim it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", " " + PAGE);
        // When no title extra is given, the page's own title fills the title bar.
        if (title != null) {
            intent.putExtra("title", title);
        }
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static String title(WebViewActivity page) {
        return ((TextView) page.findViewById(R.id.tv_common_title_center)).getText().toString();
    }

    @Test
    public void thePageLoadsWithItsTitleAndProgressAndAFailedLoadOffersARetry() {
        WebViewActivity page = open(null);
        ShadowWebView web = shadowOf(page.webView);
        assertEquals(PAGE, web.getLastLoadedUrl());
        WebChromeClient chrome = web.getWebChromeClient();
        WebViewClient client = web.getWebViewClient();
        ProgressBar bar = page.findViewById(R.id.pbar);

        chrome.onProgressChanged(page.webView, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        chrome.onProgressChanged(page.webView, 100);
        // Below 100 the bar shows that progress, and at 100 it is hidden.
        assertEquals(View.GONE, bar.getVisibility());
        chrome.onReceivedTitle(page.webView, "资讯详情");
        assertEquals("资讯详情", title(page));

        // The error is reported and then the load finishes. After both, the error view and retry
        // button show and the web view is hidden.
        client.onReceivedError(page.webView, -2, "host lookup", PAGE);
        client.onPageFinished(page.webView, PAGE);
        View error = page.findViewById(R.id.netstatus_notnet);
        View retry = page.findViewById(R.id.btn_webpage_nofound);
        assertTrue(error.isShown() && retry.isShown());
        assertFalse(page.webView.isShown());

        // Retry reloads once and hides the retry button. The next start and finish pair, with no
        // error, clears the error view and shows the page again.
        retry.performClick();
        assertEquals(1, web.getReloadInvocations());
        assertFalse(retry.isShown());
        client.onPageStarted(page.webView, PAGE, null);
        client.onPageFinished(page.webView, PAGE);
        assertFalse(error.isShown());
        assertTrue(page.webView.isShown());
    }

    @Test
    public void aGivenTitleStaysAndBackSkipsRepeatedPagesThenLeaves() {
        WebViewActivity page = open("新手指南");
        ShadowWebView web = shadowOf(page.webView);
        web.getWebChromeClient().onReceivedTitle(page.webView, "别的标题");
        assertEquals("新手指南", title(page));

        // Three entries are pushed, the last two the same. One back press must call goBack twice
        // and reach the first entry, with nothing left behind it, while the activity stays open.
        web.pushEntryToHistory("http://127.0.0.1:8090/h5/news.html");
        web.pushEntryToHistory(PAGE);
        web.pushEntryToHistory(PAGE);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(2, web.getGoBackInvocations());
        assertFalse(page.webView.canGoBack());
        assertFalse(page.isFinishing());

        // The title bar's left button finishes the screen even though web history remains.
        page.findViewById(R.id.ll_common_title_TV_left).performClick();
        assertTrue(page.isFinishing());
    }
}
