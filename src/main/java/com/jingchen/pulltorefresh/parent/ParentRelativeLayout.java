/*
 * Switches a relative layout between the caller's content and loading, network-exception, no-data
 * and no-network placeholders, which are inflated from its own layout during construction. The
 * first layout pass collects every child after the first as content and shows the loading state.
 * Later RefreshCallback calls make one placeholder visible and hide the rest together with the
 * content. Unlike the frame-layout variant, it offers no reload listener, description or image
 * setters.
 */
package com.jingchen.pulltorefresh.parent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenvira.xqshijie.R;

import java.util.ArrayList;
import java.util.Iterator;

public class ParentRelativeLayout extends RelativeLayout implements com.jingchen.pulltorefresh.parent.RefreshCallback {
    private View rootView;
    private View loadingView;
    private View timeoutView;
    private View noDataView;
    private View noNetView;
    /**
     * Is set to false on the first layout pass so later layouts don't add the same children to the
     * content list again.
     */
    private boolean isFirstLayout = true;
    /**
     * Stays empty until onLayout runs, so visibility calls made earlier change only the
     * placeholders.
     */
    private ArrayList<View> contentViews;

    public ParentRelativeLayout(Context context) {
        super(context);
        this.initViews();
    }

    public ParentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public ParentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initViews();
    }

    private void initViews() {
        this.contentViews = new ArrayList();
        // The layout is attached as this view's first child, and all four placeholder ids must
        // exist in it for the show methods to work.
        this.rootView = inflate(this.getContext(), R.layout.exceptionrelativelayout, this);
        this.loadingView = this.rootView.findViewById(R.id.rl_exception_loadingdft);
        this.timeoutView = this.rootView.findViewById(R.id.rl_exception_netexception);
        this.noDataView = this.rootView.findViewById(R.id.rl_exception_nodata);
        this.noNetView = this.rootView.findViewById(R.id.rl_exception_nonet);
        System.out.println("exp rl init " + this.getChildCount());
    }

    @Override
    public void showLoading() {
        this.loadingView.setVisibility(View.VISIBLE);
        this.timeoutView.setVisibility(View.GONE);
        this.noDataView.setVisibility(View.GONE);
        this.noNetView.setVisibility(View.GONE);
        this.setContentViewsVisible(false);
    }

    @Override
    public void showTimeout() {
    }

    @Override
    public void showNoNet() {
        this.loadingView.setVisibility(View.GONE);
        this.timeoutView.setVisibility(View.GONE);
        this.noDataView.setVisibility(View.GONE);
        this.setContentViewsVisible(false);
        this.noNetView.setVisibility(View.VISIBLE);
    }

    private void setContentViewsVisible(boolean visible) {
        // A null or empty list leaves the content untouched.
        if(this.contentViews != null && this.contentViews.size() > 0) {
            Iterator iterator = this.contentViews.iterator();

            while(iterator.hasNext()) {
                View view = (View)iterator.next();
                if(visible) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void showNoData() {
        this.loadingView.setVisibility(View.GONE);
        this.timeoutView.setVisibility(View.GONE);
        this.noDataView.setVisibility(View.VISIBLE);
        this.noNetView.setVisibility(View.GONE);
        this.setContentViewsVisible(false);
    }

    @Override
    public void showNetException() {
        this.loadingView.setVisibility(View.GONE);
        // The network-exception state uses the view with id rl_exception_netexception, stored as
        // timeoutView.
        this.timeoutView.setVisibility(View.VISIBLE);
        this.noDataView.setVisibility(View.GONE);
        this.noNetView.setVisibility(View.GONE);
        this.setContentViewsVisible(false);
    }

    @Override
    public void showContent() {
        this.loadingView.setVisibility(View.GONE);
        this.timeoutView.setVisibility(View.GONE);
        this.noDataView.setVisibility(View.GONE);
        this.noNetView.setVisibility(View.GONE);
        this.setContentViewsVisible(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // XML-declared children only exist once construction is done, so they are gathered here,
        // once.
        if(this.isFirstLayout) {
            int childCount = this.getChildCount();
            if(childCount > 1) {
                // Index 0 is the inflated placeholder layout and is left out, so showing content
                // never hides it.
                for(int index = 1; index < childCount; ++index) {
                    this.contentViews.add(this.getChildAt(index));
                }
            }

            this.isFirstLayout = false;
            // Runs after collection so the content begins hidden behind the loading view.
            this.showLoading();
        }

        System.out.println("exp rl onLayout " + this.getChildCount());
        super.onLayout(changed, left, top, right, bottom);
    }
}
