/*
 * Relays the result of a member-update request to an optional listener under
 * "/member/updateMember", with the body as an untyped Object and isOnCallback passed through
 * unchanged.
 */
package com.zenvira.xqshijie.api;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

class MemberUpdateCallback implements RequestCallback {
    final MemberService service;
    final ResponseCallback listener;

    MemberUpdateCallback(MemberService service, ResponseCallback listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object body) {
        // With no listener the result is dropped.
        if (this.listener != null) {
            listener.onSuccess("/member/updateMember", body);
        }
    }

    @Override
    public void onError(Throwable t, boolean isOnCallback) {
        if (this.listener != null) {
            listener.onFailure("/member/updateMember", t, isOnCallback);
        }
    }
}
