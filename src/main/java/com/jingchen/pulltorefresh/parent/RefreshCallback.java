package com.jingchen.pulltorefresh.parent;

/**
 * A layout that shows one network state at a time: loading, timeout, no network, no data,
 * network exception, or its content.
 */
public interface RefreshCallback {

    void showLoading();

    void showTimeout();

    void showNoNet();

    void showNoData();

    void showNetException();

    void showContent();
}
