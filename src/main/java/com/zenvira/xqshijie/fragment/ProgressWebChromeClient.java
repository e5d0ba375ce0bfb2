/*
 * Feeds a web view's loading progress and page title into the shared state and widgets of its
 * owning WebViewFragment. Each progress value is stored in the fragment's progress field, where
 * WebPageClient reads it once the page finishes, and the same value drives the progress bar. A
 * received title is shown only while the fragment has no title of its own. The file chooser
 * methods chain down to one method that stores the given callback in the fragment's
 * uploadCallback.
 */
package com.zenvira.xqshijie.fragment;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zenvira.xqshijie.util.StringUtils;

class ProgressWebChromeClient extends WebChromeClient {
    final WebViewFragment webFragment;

    ProgressWebChromeClient(final WebViewFragment webViewFragment) {
        super();
        this.webFragment = webViewFragment;
    }

    @JavascriptInterface
    public void onProgressChanged(final WebView webView, final int progress) {
        super.onProgressChanged(webView, progress);
        webFragment.progress = progress;
        webFragment.progressBar.setProgress(progress);
        // The bar is hidden at any progress while the current URL equals the web view's pageUrl.
        // For any other URL it shows below 100 and hides at exactly 100, so progress 40 on another
        // page shows the bar.
        if (!TextUtils.isEmpty(webView.getUrl()) && webView.getUrl().equals(this.webFragment.webView.pageUrl)) {
            this.webFragment.progressBar.setVisibility(View.GONE);
        }
        else {
            if (progress < 100) {
                this.webFragment.progressBar.setVisibility(View.VISIBLE);
            }
            if (progress == 100) {
                this.webFragment.progressBar.setVisibility(View.GONE);
            }
        }
    }

    public void onConsoleMessage(final String message, final int lineNumber, final String sourceId) {
    }


    public void onReceivedTitle(final WebView webView, final String receivedTitle) {
        super.onReceivedTitle(webView, receivedTitle);
        // A non-empty title from the fragment's arguments takes priority, so page titles never
        // replace it.
        if (StringUtils.isEmpty(this.webFragment.title)) {
            if (TextUtils.isEmpty(receivedTitle)) {
                this.webFragment.titleView.setTitle(this.webFragment.title);
            }
            else {
                this.webFragment.titleView.setTitle(receivedTitle);
            }
        }
    }

    public void chooseFileWithAccept(final ValueCallback<Uri> valueCallback, final String acceptType, final String capture) {
        this.webFragment.uploadCallback = valueCallback;
    }

    public void chooseFileWithType(final ValueCallback<Uri> valueCallback, final String acceptType) {
        // Each shorter overload passes null for the arguments it lacks, so all three end up
        // storing the callback the same way.
        this.chooseFileWithAccept(valueCallback, acceptType, null);
    }

    public void chooseFile(final ValueCallback<Uri> valueCallback) {
        this.chooseFileWithType(valueCallback, null);
    }
}
