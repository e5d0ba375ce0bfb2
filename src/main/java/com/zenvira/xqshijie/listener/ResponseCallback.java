package com.zenvira.xqshijie.listener;

/**
 * What an api call reports to the screen that asked, tagged with the request's path.
 */
public interface ResponseCallback {

    /**
     * @param tag    the request path (or the tag the caller gave)
     * @param result the parsed reply
     */
    void onSuccess(String tag, Object result);

    /**
     * @param tag   the request path (or the tag the caller gave)
     * @param t     the failure, e.g. SocketTimeoutException
     * @param flag  for the cached-first calls: whether cached data is already showing
     */
    void onFailure(String tag, Throwable t, boolean flag);

    // The end-of-request hook, under the names the screens give it. Nothing calls it.

    default void onFinished(String tag) {
    }

    default void onComplete(String tag) {
    }

    default void onCancel(String tag) {
    }

    default void onEmpty(String tag) {
    }

    default void onTip(String tag) {
    }

    default void onRequestStart(String tag) {
    }

    default void onRequestDone(String tag) {
    }

    default void onRequestFinished(String tag) {
    }
}
