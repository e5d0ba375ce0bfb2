/*
 * Chrome client for the web view screen that ties page loading to the activity's progress bar and
 * title bar, and keeps file chooser callbacks.
 */
package com.zenvira.xqshijie.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zenvira.xqshijie.util.StringUtils;

class WebViewChromeClient extends WebChromeClient {

    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    @JavascriptInterface
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.progressBar.setProgress(newProgress);
        // On the page at the web view's errorUrl the bar stays hidden; elsewhere it shows while
        // progress is below 100 and hides at 100, so a progress of 40 shows it.
        if (!TextUtils.isEmpty(view.getUrl())
                && view.getUrl().equals(activity.webView.errorUrl)) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            if (newProgress < 100) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            if (newProgress == 100) {
                activity.progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Page titles apply only without a title from the intent, as when going back in
        // goBackOrExit.
        if (StringUtils.isEmpty(activity.title)) {
            // An empty page title sets the title bar to activity.title, which is itself empty
            // here; any other page title is shown as it is.
            if (TextUtils.isEmpty(title)) {
                activity.titleView.setTitle(activity.title);
            } else {
                activity.titleView.setTitle(title);
            }
        }
    }

    /**
     * Keeps the upload callback in activity.filePathCallback; filetypes and capture are ignored.
     */
    public void chooseFile(ValueCallback<Uri> uploadMsg, String filetypes,
                           String capture) {
        activity.filePathCallback = uploadMsg;
    }

    /**
     * The shorter overloads fill the missing arguments with null and pass on to the three-argument
     * form.
     */
    public void chooseFile(ValueCallback<Uri> uploadMsg, String filetypes) {
        this.chooseFile(uploadMsg, filetypes, null);
    }

    public void chooseFile(ValueCallback<Uri> uploadMsg) {
        this.chooseFile(uploadMsg, null);
    }
}
