/*
 * Scrolls the fragment's scroll view to the end of its content; posted after a pulled-up page is
 * shown.
 */
package com.zenvira.xqshijie.fragment;

class ScrollToBottomTask implements Runnable {
    final YltHomeFragment host;

    ScrollToBottomTask(YltHomeFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        // A spec of 0 is UNSPECIFIED, so the measured height is the full content height.
        host.scrollView.measure(0, 0);
        int scrollHeight = host.scrollView.getMeasuredHeight();
        host.scrollView.scrollTo(0, scrollHeight);
    }
}
