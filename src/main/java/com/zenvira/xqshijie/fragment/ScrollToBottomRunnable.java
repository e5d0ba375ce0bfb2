/*
 * Scrolls ScenicFragment's scroll view down by its own height, which is measured first with
 * unspecified size specs so that it covers the full content.
 */
package com.zenvira.xqshijie.fragment;

class ScrollToBottomRunnable implements Runnable
{
    final ScenicFragment fragment;
    
    ScrollToBottomRunnable(final ScenicFragment scenicFragment) {
        super();
        this.fragment = scenicFragment;
    }
    
    @Override
    public void run() {
        this.fragment.scrollView.measure(0, 0);
        final int measuredHeight = this.fragment.scrollView.getMeasuredHeight();
        this.fragment.scrollView.scrollTo(0, measuredHeight);
    }
}
