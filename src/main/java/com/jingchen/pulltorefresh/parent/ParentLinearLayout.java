/*
 * Switches this layout between a loading view, a timeout view, a no-data view, a no-network view
 * and its own content. The constructors inflate those views into this layout, the first layout
 * pass collects every later child as content, and the show methods set the visibility of the
 * exception views and of the collected content.
 */
package com.jingchen.pulltorefresh.parent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvira.xqshijie.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Same scheme as ParentFrameLayout: the inflated exception layout is child 0 and all later
 * children are content.
 */
public class ParentLinearLayout extends LinearLayout implements com.jingchen.pulltorefresh.parent.RefreshCallback {
    /**
     * The view returned by inflate, which is this layout itself, since the exception layout is
     * attached to it.
     */
    private View rootView;
    private View loadingView;
    private View timeoutView;
    private View noDataView;
    private View noNetView;
    /**
     * Cleared after the first onLayout, so content is collected only once.
     */
    private boolean isFirstLayout = true;
    /**
     * Children at index 1 and up as they were at the first layout; empty until then, so show calls
     * made earlier change only the exception views.
     */
    private ArrayList<View> contentViews;
    private Context context;

    public ParentLinearLayout(Context context) {
        super(context);
        this.context = context;
        this.initViews();
    }

    public ParentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initViews();
    }

    public ParentLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.initViews();
    }

    private void initViews() {
        this.contentViews = new ArrayList();
        // With this as root, inflate attaches the layout and returns this view, so findViewById
        // searches the whole subtree.
        this.rootView = inflate(this.getContext(), R.layout.exceptionlinlerlayout, this);
        this.loadingView = this.rootView.findViewById(R.id.ll_exception_loadingdft);
        this.timeoutView = this.rootView.findViewById(R.id.ll_exception_netexception);
        this.noDataView = this.rootView.findViewById(R.id.ll_exception_nodata);
        this.noNetView = this.rootView.findViewById(R.id.ll_exception_nonet);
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
    }

    @Override
    public void showNoNet() {
        this.loadingView.setVisibility(GONE);
        this.timeoutView.setVisibility(GONE);
        this.noDataView.setVisibility(GONE);
        this.setContentViewsVisible(false);
        this.noNetView.setVisibility(VISIBLE);
    }

    /**
     * No-op while the content list is empty.
     */
    private void setContentViewsVisible(boolean visible) {
        if(this.contentViews != null && this.contentViews.size() > 0) {
            Iterator iterator = this.contentViews.iterator();

            while(iterator.hasNext()) {
                View view = (View)iterator.next();
                // GONE rather than INVISIBLE, so hidden content takes no room in the linear
                // layout.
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
        // Runs only on the first layout. XML children are added after the constructor's inflate,
        // so every index from 1 up is content. Children added later are not collected.
        if(this.isFirstLayout) {
            int childCount = this.getChildCount();
            // With only the exception layout present there is no content, and nothing is added.
            if(childCount > 1) {
                for(int index = 1; index < childCount; ++index) {
                    this.contentViews.add(this.getChildAt(index));
                }
            }

            this.isFirstLayout = false;
            // Replaces any state set before the first layout, and content stays hidden until
            // showContent.
            this.showLoading();
        }

        super.onLayout(changed, left, top, right, bottom);
    }
}
