/*
 * Handles the retry button on WebViewFragment's error layout: it hides the error views, then
 * reloads the web view and prints any exception from the reload instead of passing it on.
 */
package com.zenvira.xqshijie.fragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener
{
    final WebViewFragment webFragment;
    
    ReloadClickListener(final WebViewFragment webViewFragment) {
        super();
        this.webFragment = webViewFragment;
    }
    
    public void onClick(final View view) {
        this.webFragment.netErrorLayout.hideViews();
        try {
            this.webFragment.webView.reload();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
