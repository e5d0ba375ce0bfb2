package com.zenvira.xqshijie.net;

/**
 * Outcome of one HttpClient request, delivered on the main thread.
 */
public interface RequestCallback {

    /**
     * @param result the reply parsed into the class the request named, never null
     */
    void onSuccess(Object result);

    /**
     * @param t            the transport or parse failure as thrown (e.g. SocketTimeoutException)
     * @param isOnCallback true when the failure was thrown by onSuccess itself
     */
    void onError(Throwable t, boolean isOnCallback);
}
