package com.jingchen.pulltorefresh.pullableview;

/**
 * The content of a PullToRefreshLayout: tells whether it is at its top or bottom edge.
 */
public interface Pullable {

    boolean canPullDown();

    boolean canPullUp();
}
