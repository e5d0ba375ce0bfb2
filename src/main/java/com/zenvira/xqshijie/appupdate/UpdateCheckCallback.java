/*
 * Adapts HttpClient's RequestCallback to the app's ResponseCallback, forwarding success and
 * failure with the fixed tag "/sys/updateApp" so the caller can tell which request answered; a
 * null callback turns both methods into no-ops.
 */
package com.zenvira.xqshijie.appupdate;

import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.RequestCallback;

/**
 * 检查更新响应
 *
 */
class UpdateCheckCallback implements RequestCallback {


    final UpdateAppManager manager;
    final ResponseCallback callback;

    UpdateCheckCallback(UpdateAppManager manager, ResponseCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object obj) {
        // 调用callback请求成功。
        if (callback != null) {
            callback.onSuccess("/sys/updateApp", obj);
        }
    }

    @Override
    public void onError(Throwable throwable, boolean isEffectedNet) {
        // httpClient请求失败，调用callback.

        if (callback != null) {
            callback.onFailure("/sys/updateApp", throwable, isEffectedNet);
        }

    }
}
