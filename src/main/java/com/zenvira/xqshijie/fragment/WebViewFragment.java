/*
 * Hosts a web page inside BaseFragment. It loads a URL taken from the arguments, or else a default
 * built from ApiConfig.WEB_PAGE_URL, sets a title and handles back navigation. The root view is
 * inflated once and reused, and on each createView it is detached from any earlier parent. Its
 * package-private fields are the state it shares with ProgressWebChromeClient, WebPageClient and
 * ReloadClickListener. goBack walks the web history and skips runs of consecutive entries that
 * share a URL. When there is nothing to go back to, it opens the host activity's sliding menu.
 */
package com.zenvira.xqshijie.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.widget.ProgressBar;

import com.jingchen.pulltorefresh.widget.WebPageNotFoundLayout;
import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.activity.MainActivity;
import com.zenvira.xqshijie.base.BaseFragment;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.util.NetworkUtils;
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.widget.TitleView;
import com.zenvira.xqshijie.widget.WebViewUI;

public class WebViewFragment extends BaseFragment
{
    private String lastUrl;
    WebPageNotFoundLayout netErrorLayout;
    /**
     * Set by ProgressWebChromeClient as pages load, and read by WebPageClient when a page
     * finishes.
     */
    int progress;
    ProgressBar progressBar;
    /**
     * A non-empty title set from the arguments stops page titles from replacing it, both in the
     * chrome client and in goBack.
     */
    String title;
    TitleView titleView;
    ValueCallback<Uri> uploadCallback;
    public WebViewUI webView;
    private String url;
    private boolean viewCreated;
   private View rootView;
    
    
    public WebViewFragment() {
		this.title = "";
		this.url = NetworkUtils.buildUrl(ApiConfig.WEB_PAGE_URL, "");
	}
    
    private void shareUrl(final String pageUrl){
    	
    }
    
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// Inflation and widget lookup happen only on the first call. Later calls reuse the same
    	// view and widgets.
    	if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_web,
					null);
		
		initViews(rootView);
    	}
		// A view can have only one parent, and adding one that still has a parent throws
		// IllegalStateException, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();

		if (parent != null) {
			parent.removeView(rootView);
		}
		viewCreated = true;
		initView();
		return rootView;
    }
    
    private void initViews(View view) {
        titleView = (TitleView)view.findViewById(R.id.title);
        webView = (WebViewUI)view.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        progressBar = (ProgressBar)view.findViewById(R.id.pbar);
        netErrorLayout = (WebPageNotFoundLayout)view.findViewById(R.id.netstatus_notnet);
        netErrorLayout.setReLoadOnClickListener(new ReloadClickListener(this));
    }
    
    // Counts how many history entries directly before index share the same url
    private int findBackSteps(final int index, final WebBackForwardList webBackForwardList) {
        // Trace for URLs [A,B,B,B] at index 3: i=3 and i=2 match their predecessor, then i=1 (B vs
        // A) differs, giving 2. If every entry down to 0 matches, the loop ends at i=0 and returns
        // index itself.
        int steps = index;
        for (int i = index; i >= 0; --i) {
            if (i >= 1 && webBackForwardList.getItemAtIndex(i).getUrl().equals(webBackForwardList.getItemAtIndex(i - 1).getUrl())) {
                steps = index - i;
            }
            else {
                steps = index - i;
                break;
            }
        }
        return steps;
    }
    
    @Override
    protected void initData() {
        // The argument values are cast to String, so a value of any other type throws
        // ClassCastException.
        if (this.getArguments() != null && this.getArguments().get("title") != null) {
            this.title = (String)this.getArguments().get("title");
            if (!StringUtils.isEmpty(this.title)) {
                this.titleView.setTitle(this.title);
            }
        }
        if (this.getArguments() != null && this.getArguments().get("url") != null) {
            this.url = (String)this.getArguments().get("url");
        }
        // The URL is trimmed before loading. Any exception from the load is printed and loading
        // continues with client setup.
        try {
            this.webView.loadUrl(this.url.trim());
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        this.webView.setWebChromeClient(new ProgressWebChromeClient(this));
        this.webView.setWebViewClient(new WebPageClient(this));
    }
    
    @Override
    protected void initView() {
        if (this.viewCreated && !this.visible) {}
    }
    
    @Override
    protected void onMessage(final Message message) {
    }
    
    @Override
    protected void onViewClick(final View view) {
        // The left title button navigates back, and the right one passes the current pageUrl to
        // shareUrl.
        switch (view.getId()) {
            case R.id.ll_common_title_TV_left: {
                this.goBack();
                break;
            }
            case R.id.ll_common_title_TV_right: {
                this.shareUrl(this.webView.pageUrl);
                break;
            }
            default: {
                break;
            }
        }
    }
    
    @Override
    public void onSuccess(final String tag, final Object result) {
    }
    
    @Override
    public void onFailure(final String tag, final Throwable error, final boolean flag) {
    }
    
    @Override
    public void onTip(final String tip) {
    }
    
    
    public void goBack() {
        // This cast requires the host activity to be a MainActivity.
        if (!this.webView.canGoBack()) {
            ((MainActivity)this.getActivity()).slidingMenu.showMenu();
            return;
        }
        final WebBackForwardList copyBackForwardList = this.webView.copyBackForwardList();
        final int currentIndex = copyBackForwardList.getCurrentIndex();
        int targetIndex;
        // Duplicate skipping applies only from index 2 upward. At lower indexes a single step back
        // is taken.
        if (currentIndex >= 2) {
            if (copyBackForwardList.getCurrentItem().getUrl().equals(copyBackForwardList.getItemAtIndex(currentIndex - 1).getUrl())) {
                final int backSteps = this.findBackSteps(currentIndex, copyBackForwardList);
                // If every earlier entry has the current URL, for example [B,B,B] at index 2, no
                // navigation happens and the menu opens. For [A,B,B,B] at index 3, backSteps is 2,
                // so the view moves back 3 steps to A at index 0.
                if (backSteps == currentIndex) {
                    ((MainActivity)this.getActivity()).slidingMenu.showMenu();
                    targetIndex = 0;
                }
                else {
                    this.webView.goBackOrForward(-(backSteps + 1));
                    targetIndex = currentIndex - backSteps - 1;
                }
            }
            else {
                this.webView.goBack();
                targetIndex = currentIndex - 1;
            }
        }
        else {
            this.webView.goBack();
            targetIndex = currentIndex - 1;
        }
        // The history copy was taken before navigating, so targetIndex refers to the entry being
        // moved to. The title is updated only while the fragment has no fixed title, and this also
        // happens in the menu case, which uses entry 0.
        if (targetIndex >= 0) {
            final WebHistoryItem itemAtIndex = copyBackForwardList.getItemAtIndex(targetIndex);
            if (StringUtils.isEmpty(this.title)) {
                this.titleView.setTitle(StringUtils.safeString(itemAtIndex.getTitle()));
            }
        }
    }
}
