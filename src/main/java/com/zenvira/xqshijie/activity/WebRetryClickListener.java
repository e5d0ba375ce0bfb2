/*
 * Retry click handler for the web view screen that reloads the page and calls showNetError,
 * logging any exception instead of letting it escape the click.
 */
package com.zenvira.xqshijie.activity;

import android.view.View;

class WebRetryClickListener implements View.OnClickListener {

    final WebViewActivity activity;

    WebRetryClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.webView.reload();
            activity.showNetError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
