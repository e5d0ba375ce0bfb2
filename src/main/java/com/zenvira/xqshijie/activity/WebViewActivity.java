/*
 * Shows a web page in a WebViewUI, taking the URL and an optional title from the intent extras url
 * and title. initViews enables JavaScript and attaches the retry layout and the client classes,
 * then loadUrlFromIntent loads the trimmed URL. showWebView, showNetError and showNoNetwork switch
 * between the page and the error layout. Back, from the key or from the title's left button, goes
 * through goBackOrExit. That method skips runs of history entries sharing one URL and leaves once
 * nothing earlier remains.
 */
package com.zenvira.xqshijie.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.widget.ProgressBar;

import com.jingchen.pulltorefresh.widget.WebPageNotFoundLayout;
import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.app.AppConstants;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.widget.TitleView;
import com.zenvira.xqshijie.widget.WebViewUI;

import java.io.File;
import java.net.URL;
import java.util.HashMap;

public class WebViewActivity extends BaseActivity {

    TitleView titleView;
    WebViewUI webView;
    ProgressBar progressBar;
    ValueCallback<Uri> filePathCallback;
    /**
     * Path of the file the camera intent was told to write; createCameraIntent sets it.
     */
    private String cameraImagePath;
    String title = "";
    private String url = "";
    boolean loadFailed = false;
    private boolean showTitle = true;
    private WebPageNotFoundLayout netErrorLayout;
    private int historyOffset = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initViews();
        loadUrlFromIntent();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Hides the error layout and shows the page; both views are null-checked, so this works even
     * before initViews has run.
     */
    final void showWebView() {
        if (netErrorLayout != null)
            netErrorLayout.setVisibility(View.GONE);
        if (webView != null)
            webView.setVisibility(View.VISIBLE);

    }

    final void showNetError() {
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.VISIBLE);
            // Differs from showNoNetwork only in calling the error layout's hideViews instead of
            // showViews.
            netErrorLayout.hideViews();
        }

        if (webView != null)
            webView.setVisibility(View.GONE);
    }

    final void showNoNetwork() {
        if (netErrorLayout != null) {
            netErrorLayout.setVisibility(View.VISIBLE);
            netErrorLayout.showViews();
        }
        if (webView != null)
            webView.setVisibility(View.GONE);
    }

    private void initViews() {
        titleView = (TitleView) findViewById(R.id.title);
        webView = (WebViewUI) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.pbar);
        //WebSettings
        webView.getSettings().setJavaScriptEnabled(true);
        // setBlockNetworkImage(false) lets images load from the network.
        webView.getSettings().setBlockNetworkImage(false);
        netErrorLayout = (WebPageNotFoundLayout) findViewById(R.id.netstatus_notnet);
        // Retry taps on the error layout go to WebRetryClickListener, which is given this
        // activity.
        netErrorLayout.setReLoadOnClickListener(new WebRetryClickListener(this));
        webView.setWebViewClient(new WebViewClientImpl(this));
        webView.setWebChromeClient(new WebViewChromeClient(this));

    }

    private void loadUrlFromIntent() {

        try {
            // Missing extras fall back to empty strings, and an empty title leaves the TitleView
            // text unchanged.
            title = getIntent().hasExtra("title") ? getIntent().getStringExtra("title") : "";
            if (!StringUtils.isEmpty(title))
                titleView.setTitle(title);
            url = getIntent().hasExtra("url") ? getIntent().getStringExtra("url") : "";
            // trim strips surrounding spaces before loading; any exception while reading the
            // extras or loading is printed and otherwise ignored.
            webView.loadUrl(url.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.ll_common_title_TV_left:
                goBackOrExit();
                break;
            case R.id.ll_common_title_TV_right:
                // The right title button hands the WebViewUI's acceptType to onFileChosen.
                onFileChosen(webView.acceptType);

                break;
        }
    }


    private void onFileChosen(String mimeType) {
    }


    /**
     * Splits the stored url's query into key/value pairs. For example, a=1&b=&c=3 gives {a=1,
     * c=3}, because "b=".split("=") yields one element and only exact pairs are kept. A URL with
     * no query makes getQuery return null, and the caught exception leaves the map empty.
     */
    private HashMap<String, String> parseUrlParams() {
        HashMap<String, String> params = null;
        try {
            params = new HashMap<String, String>();
            String query = new URL(this.url).getQuery().trim();

            String[] pairs = query.split("&");
            if (pairs.length > 0) {
                for (int i = 0; i < pairs.length; i++) {
                    String[] par = pairs[i].split("=");
                    if (par.length == 2) {
                        params.put(par[0].trim(), par[1].trim());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here only while the page has history; otherwise the default
        // handling runs and closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {

            goBackOrExit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Counts how many history entries directly before currentIndex share its URL.
     */
    private int getBackSteps(int currentIndex, WebBackForwardList webBackForwardList) {
        // Walks down while each entry matches the one before it. For URLs [A, B, B, B] with
        // current index 3, indices 3 and 2 match their predecessors, index 1 does not, so the
        // result is 2. For [A, A, A] the walk reaches index 0 and returns 2, the current index.
        int steps = currentIndex;
        for (int i = currentIndex; i >= 0; i--) {
            if (i >= 1 && webBackForwardList.getItemAtIndex(i).getUrl().equals(webBackForwardList.getItemAtIndex(i - 1).getUrl())) {
                steps = currentIndex - i;
            } else {
                steps = currentIndex - i;
                break;
            }
        }
        return steps;
    }

    private void goBackOrExit() {
        int offsetIndex = 0;
        if (webView.canGoBack()) {

            WebBackForwardList history = webView.copyBackForwardList();
            int currentIndex = history.getCurrentIndex();
            // With fewer than two earlier entries, a single goBack is enough.
            if (currentIndex >= 2) {
                WebHistoryItem item = history.getCurrentItem();
                String currentUrl = item.getUrl();
                WebHistoryItem previousItem = history.getItemAtIndex(currentIndex - 1);
                String previousUrl = previousItem.getUrl();
                if (currentUrl.equals(previousUrl)) {
                    int backSteps = getBackSteps(currentIndex, history);
                    // backSteps equal to currentIndex means every entry down to index 0 has the
                    // current URL, so no different page remains and the activity finishes.
                    if (backSteps == currentIndex) {
                        finish();
                    } else {
                        // Jumps past the run plus one more entry; for [A, B, B, B] at index 3 this
                        // is -3, landing on A at index 0, so offsetIndex is 3 - 2 - 1 = 0.
                        webView.goBackOrForward(-(backSteps + 1));
                        offsetIndex = currentIndex - backSteps - 1;
                    }
                } else {
                    webView.goBack();
                    offsetIndex = currentIndex - 1;
                }
            } else {
                webView.goBack();
                offsetIndex = currentIndex - 1;
            }
            // offsetIndex points into the history copy taken before moving, and that entry's title
            // is shown only when the intent supplied no title.
            if (offsetIndex >= 0) {
                WebHistoryItem wItem = history.getItemAtIndex(offsetIndex);
                if (StringUtils.isEmpty(title))
                    this.titleView.setTitle(StringUtils.safeString(wItem.getTitle()));
            }
        } else {

            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View createContentView() {
        // The layout comes from setContentView in onCreate instead of from this method.
        return null;
    }

    @Override
    public void initView() {

    }


    private Intent createFileChooserIntent(String mimeType) {
        Intent chooserIntent = null;

        Intent intentPick = new Intent(Intent.ACTION_GET_CONTENT);
        intentPick.addCategory(Intent.CATEGORY_OPENABLE);

        if (TextUtils.isEmpty(mimeType)) {
            intentPick.setType("*/*");
        } else {
            intentPick.setType(mimeType);
        }

        Intent intentCamera = createCameraIntent();

        // createCameraIntent also sets cameraImagePath, so each chooser built replaces any earlier
        // path.
        chooserIntent = createChooserIntent(intentCamera);

        chooserIntent.putExtra(Intent.EXTRA_INTENT, intentPick);
        return chooserIntent;
    }

    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        // EXTRA_INITIAL_INTENTS lists extra choices shown next to the target that EXTRA_INTENT
        // sets afterwards.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        return chooser;
    }


    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final File externalDataDir = Environment.getExternalStorageDirectory();
        // Photos go to a folder named after the current package under external storage, and mkdirs
        // creates any missing parent folders.
        final File cameraDataDir = new File(externalDataDir.getAbsolutePath() + "/" + AppConstants.currentPackageName + "/oncon/photos/");
        cameraDataDir.mkdirs();

        // The current time in milliseconds makes each file name distinct, in the form camera_
        // followed by the millis and .jpg.
        String cameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + "camera_" + System.currentTimeMillis() + ".jpg";
        cameraImagePath = cameraFilePath;
        // Uri.fromFile gives the camera app a file URI as its output target.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraFilePath)));

        return cameraIntent;
    }


    private Intent createVideoCaptureIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }


    private Intent createRecordSoundIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }
}
