/*
 * Relays the pay-channel list reply or error to a ResponseCallback, labelled with
 * /paychannel/paychannellist.do to match the request that PayApi.fetchPayChannelList sends.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

class PayChannelCallback implements RequestCallback {

    final PayApi api;
    final ResponseCallback listener;

    PayChannelCallback(PayApi api, ResponseCallback listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object object) {
        // When the listener is null, both the list and any error are discarded.
        if (listener != null)
            listener.onSuccess("/paychannel/paychannellist.do", object);
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        if (listener != null)
            listener.onFailure("/paychannel/paychannellist.do", e, isOnCallback);
    }

}
