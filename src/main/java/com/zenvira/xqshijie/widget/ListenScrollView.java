/*
 * Passes each scroll change of a ScrollView on to one optional listener, with the same arguments
 * it received.
 */
package com.zenvira.xqshijie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll change to its listener.
 */
public class ListenScrollView extends ScrollView {

    public interface ScrollChangeListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    private ScrollChangeListener scrollListener;

    public ListenScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(ScrollChangeListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // super runs first, so the view's own scroll handling is done before the listener sees the
        // change.
        super.onScrollChanged(x, y, oldX, oldY);
        // The listener is optional, and scrolls before one is set are simply not reported.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(x, y, oldX, oldY);
        }
    }
}
