/*
 * Wraps caller content with four placeholder screens (loading, timeout, no data, no network),
 * taken from a layout inflated in every constructor, and shows one state at a time. On the first
 * layout pass, every child after the first is recorded as content and the loading state is shown.
 * Each RefreshCallback show method then makes one placeholder (or the content) visible and sets
 * all the others GONE. Reload listeners, the no-data text and the no-data image are passed on to
 * the placeholder widgets by casting the stored views to their concrete classes.
 */
package com.jingchen.pulltorefresh.parent;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jingchen.pulltorefresh.RefreshUtils.NetStatus;
import com.jingchen.pulltorefresh.widget.NetStateByNeTimeOutLayout;
import com.jingchen.pulltorefresh.widget.NetStateByNetNoDataLayout;
import com.jingchen.pulltorefresh.widget.NetStateByNetNoNetLayout;
import com.zenvira.xqshijie.R;

import java.util.ArrayList;
import java.util.Iterator;

public class ParentFrameLayout extends FrameLayout implements com.jingchen.pulltorefresh.parent.RefreshCallback {
    private View rootView;
    private View loadingView;
    private View timeoutView;
    private View noDataView;
    private View noNetView;
    /**
     * Makes sure content children are collected and loading is shown only once, on the first
     * layout pass.
     */
    private boolean isFirstLayout = true;
    /**
     * Holds the caller's own children. It stays empty until the first onLayout, so a show call
     * made before then changes only the placeholders.
     */
    private ArrayList<View> contentViews;
    private Context context;

    public ParentFrameLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ParentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ParentFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * NET_NONET sets the listener on the no-network view only, and NET_HAVENETNODATA on the
     * no-data view only. Any other status sets it on the no-network, no-data and timeout views.
     * The loading view never gets a listener.
     */
    public void setReloadListener(OnClickListener listener, NetStatus status) {
        switch(status) {
            case NET_NONET:
                ((NetStateByNetNoNetLayout)this.noNetView).setReLoadOnClickListener(listener);
                break;
            case NET_HAVENETNODATA:
                ((NetStateByNetNoDataLayout)this.noDataView).setReLoadOnClickListener(listener);
                break;
            default:
                ((NetStateByNetNoNetLayout)this.noNetView).setReLoadOnClickListener(listener);
                ((NetStateByNetNoDataLayout)this.noDataView).setReLoadOnClickListener(listener);
                ((NetStateByNeTimeOutLayout)this.timeoutView).setReLoadOnClickListener(listener);
        }

    }

    public void setDescText(String text) {
        // A null or empty string is ignored, so the no-data view keeps its current description.
        if(!TextUtils.isEmpty(text) && this.noDataView != null) {
            ((NetStateByNetNoDataLayout)this.noDataView).setTextValueDesc(text);
        }

    }

    public void setImageSrc(int resId) {
        if(this.noDataView != null) {
            ((NetStateByNetNoDataLayout)this.noDataView).setNoDataImageViewSrc(resId);
        }

    }

    public void resetNoData() {
        if(this.noDataView != null) {
            ((NetStateByNetNoDataLayout)this.noDataView).reset();
        }

    }

    private void initViews() {
        this.contentViews = new ArrayList();
        // Passing this as root attaches the inflated layout right away. The four lookups below
        // then need those ids to be in it, because every show method calls setVisibility on all
        // four fields without a null check.
        this.rootView = inflate(this.getContext(), R.layout.exceptionframelayout, this);
        this.loadingView = this.rootView.findViewById(R.id.fr_exception_loadingdft);
        this.timeoutView = this.rootView.findViewById(R.id.fr_exception_netexception);
        this.noDataView = this.rootView.findViewById(R.id.fr_exception_nodata);
        this.noNetView = this.rootView.findViewById(R.id.fr_exception_nonet);
    }

    @Override
    public void showLoading() {
        this.loadingView.setVisibility(VISIBLE);
        this.timeoutView.setVisibility(GONE);
        this.noDataView.setVisibility(GONE);
        this.noNetView.setVisibility(GONE);
        this.setContentViewsVisible(false);
    }

    @Override
    public void showTimeout() {
        this.loadingView.setVisibility(GONE);
        this.timeoutView.setVisibility(VISIBLE);
        this.noDataView.setVisibility(GONE);
        this.setContentViewsVisible(false);
        this.noNetView.setVisibility(GONE);
    }

    @Override
    public void showNoNet() {
        this.loadingView.setVisibility(GONE);
        this.timeoutView.setVisibility(GONE);
        this.noDataView.setVisibility(GONE);
        this.setContentViewsVisible(false);
        this.noNetView.setVisibility(VISIBLE);
    }

    private void setContentViewsVisible(boolean visible) {
        // With no content children recorded, only the placeholders change.
        if(this.contentViews != null && this.contentViews.size() > 0) {
            Iterator iterator = this.contentViews.iterator();

            while(iterator.hasNext()) {
                View view = (View)iterator.next();
                if(visible) {
                    view.setVisibility(VISIBLE);
                } else {
                    view.setVisibility(GONE);
                }
            }
        }

    }

    @Override
    public void showNoData() {
        this.loadingView.setVisibility(GONE);
        this.timeoutView.setVisibility(GONE);
        this.noDataView.setVisibility(VISIBLE);
        this.noNetView.setVisibility(GONE);
        this.setContentViewsVisible(false);
    }

    @Override
    public void showNetException() {
        this.loadingView.setVisibility(GONE);
        this.timeoutView.setVisibility(VISIBLE);
        this.noDataView.setVisibility(GONE);
        this.noNetView.setVisibility(GONE);
        this.setContentViewsVisible(false);
    }

    @Override
    public void showContent() {
        this.loadingView.setVisibility(GONE);
        this.timeoutView.setVisibility(GONE);
        this.noDataView.setVisibility(GONE);
        this.noNetView.setVisibility(GONE);
        this.setContentViewsVisible(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children declared in XML are added after the constructor runs, so they can only be
        // collected here and not in initViews.
        if(this.isFirstLayout) {
            int childCount = this.getChildCount();
            if(childCount > 1) {
                // Starting at 1 skips the first child, where the constructor's inflate placed the
                // placeholder layout; everything after it is content.
                for(int index = 1; index < childCount; ++index) {
                    this.contentViews.add(this.getChildAt(index));
                }
            }

            this.isFirstLayout = false;
            // Called after collecting, so the content starts hidden behind the loading
            // placeholder.
            this.showLoading();
        }

        super.onLayout(changed, left, top, right, bottom);
    }
}
