/*
 * When a page finishes, shows or hides WebViewFragment's error layout based on the progress value
 * that ProgressWebChromeClient stored in the fragment.
 */
package com.zenvira.xqshijie.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient
{
    final WebViewFragment webFragment;
    
    WebPageClient(final WebViewFragment webViewFragment) {
        super();
        this.webFragment = webViewFragment;
    }
    
    // A page that finished below full progress is treated as failed
    public void onPageFinished(final WebView webView, final String url) {
        super.onPageFinished(webView, url);
        if (this.webFragment.progress < 100) {
            this.webFragment.netErrorLayout.showViews();
            this.webFragment.netErrorLayout.setVisibility(View.VISIBLE);
        }
        else if (this.webFragment.progress == 100) {
            this.webFragment.netErrorLayout.setVisibility(View.GONE);
        }
    }
}
