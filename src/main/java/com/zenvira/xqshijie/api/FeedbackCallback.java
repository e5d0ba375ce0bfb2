package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

/**
 * Passes the feedback request outcome to the listener under "/sys/addFeedback", with isOnCallback
 * unchanged. Nothing happens when listener is null.
 */
class FeedbackCallback implements RequestCallback {
	final FeedbackPresenter presenter;
	final ResponseCallback listener;

	FeedbackCallback(FeedbackPresenter presenter, ResponseCallback listener) {
		this.presenter = presenter;
		this.listener = listener;
	}

	@Override
	public void onSuccess(Object object) {
		if(listener!=null)
		{
			listener.onSuccess("/sys/addFeedback", object);
		}
	}

	@Override
	public void onError(Throwable t, boolean isOnCallback) {
		if(listener!=null)
		{
			listener.onFailure("/sys/addFeedback", t, isOnCallback);
		}
	}
}
