/*
 * Handles connectivity broadcasts, posting a NetStateEvent with the current state on each one.
 * When the network returns after a loss seen by this same receiver instance, it tells a running
 * UpdateAppService to resume.
 */
package com.zenvira.xqshijie.appupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zenvira.xqshijie.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络连接状态BroadcastReceiver
 * 作用：网络恢复时通知更新服务
 *
 */
public class NetStateChangeReceiver extends BroadcastReceiver {
    /**
     * Set on a lost-network broadcast and cleared on the next available one. It starts false, so a
     * network that is already up at registration sends no resume signal.
     */
    private boolean wasDisconnected = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (NetworkUtils.isNetworkAvailable()) {
                if (NetworkUtils.getNetworkType(context) == ConnectivityManager.TYPE_MOBILE) {

                }
                if (wasDisconnected) {
                    wasDisconnected = false;
                    //网络恢复，通知更新服务
                    UpdateAppManager.sendStringExtra(context, UpdateConstants.KEY_RECEIVER, UpdateConstants.KEY_WIFI_RECEIVER);
                }
                EventBus.getDefault().post(new NetStateEvent(true));
            } else {
                wasDisconnected = true;
                EventBus.getDefault().post(new NetStateEvent(false));
            }
        }
    }

}
