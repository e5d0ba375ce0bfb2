package com.zenvira.xqshijie.activity;

import android.view.View;

class WebRetryClickListener implements View.OnClickListener {

    final WebViewActivity activity;

    WebRetryClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The error page is blanked before the reload, so the load's own events decide what shows
        // next. Any exception is printed and swallowed, so a retry click never throws.
        try {
            activity.showNetError();
            activity.webView.reload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
