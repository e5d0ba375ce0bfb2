/*
 * Drives the update flow. checkUpdate posts the current version to the server and hands the reply
 * back through UpdateCheckCallback. The static helpers start, message and stop UpdateAppService
 * with explicit intents, open the update prompt, register the connectivity receiver and draw the
 * single download notification. Messages to the service travel as intent extras through
 * startService. sendStringExtra only reaches a service that is already running, while
 * sendBooleanExtra starts it if needed.
 */
package com.zenvira.xqshijie.appupdate;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.zenvira.xqshijie.app.MyApplication;
import com.zenvira.xqshijie.base.ContextHolder;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.data.response.UpdateAppResponse;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.net.HttpClient;
import com.zenvira.xqshijie.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 更新App检测类
 *
 */
public class UpdateAppManager extends ContextHolder {
    public UpdateAppManager(Context context) {
        super(context);
    }


    /**
     * 检测更新
     *
     * @param callback       回调函数
     * @param appVersion     当前版本号
     */
    public void checkUpdate(ResponseCallback callback, String appVersion) {
        // UpdateCheckCallback passes this same path string back to the caller as a tag.
        String url = ApiConfig.BASE_URL + "/sys/updateApp";
        Map<String, String> params = new HashMap<>();
        params.put("key", "");
        params.put("app_version", appVersion);//当前版本号
        params.put("from", "android");
        // HttpClient parses the reply into UpdateAppResponse and is built from the application
        // instance, not from this holder's context.
        HttpClient.getInstance(MyApplication.getInstance()).request(url, params, UpdateAppResponse.class, new UpdateCheckCallback(this, callback));
    }

    public static void startUpdate(Context context) {
        //启动前先关闭服务
        stopUpdate(context);
        Intent intent = new Intent();
        intent.setClass(context, UpdateAppService.class);
        context.startService(intent);
    }

    public static void sendStringExtra(Context context, String key, String value) {
        // Sent only when the service is already running, so a network-restore signal never starts
        // a download on its own.
        if (AppUtils.isServiceRunning(context, UpdateAppService.class.getName())) {
            Intent intent = new Intent();
            intent.setClass(context, UpdateAppService.class);
            intent.putExtra(key, value);
            context.startService(intent);
        }
    }

    /**
     * Unlike sendStringExtra, this always calls startService, so the prompt's confirm button can
     * launch the service.
     */
    public static void sendBooleanExtra(Context context, String key, boolean value) {
        Intent intent = new Intent();
        intent.setClass(context, UpdateAppService.class);
        intent.putExtra(key, value);
        context.startService(intent);
    }

    public static void stopUpdate(Context context) {
        // The running check skips stopService when there is nothing to stop.
        if (AppUtils.isServiceRunning(context, UpdateAppService.class.getName())) {
            Intent intent = new Intent();
            intent.setClass(context, UpdateAppService.class);
            context.stopService(intent);
        }
    }

    /**
     * 注册网络监听广播
     */
    public static void registerNetReceiver(Context context, NetStateChangeReceiver receiver) {
        if (receiver != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Listens only for connectivity changes. Each registration must be paired with
            // unregisterNetReceiver on the same instance, because unregisterReceiver throws for a
            // receiver that is not registered.
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * 退出网络监听广播
     */
    public static void unregisterNetReceiver(Context context, NetStateChangeReceiver receiver) {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * 显示App更新对话框
     */
    public static void showUpdateDialog(Context context, boolean isCancel, UpdateAppResponse updateResponse) {
        // The response travels as a Serializable under KEY_UPDATE_BEAN, which
        // UpdateAppDialogActivity reads back. NEW_TASK lets a non-activity context start the
        // prompt.
        Intent intent = new Intent(context, UpdateAppDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(UpdateConstants.KEY_UPDATE_BEAN, updateResponse);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showDownloadNotification(Context context, NotificationManager mNotifyManager,
                                                String title, String text, int icon, int progress, boolean isOngoing) {
        if (mNotifyManager != null) {
            // Each call builds a new notification under the same NOTIFICATION_ID, replacing the
            // previous one. Progress is on a determinate 0 to 100 scale, and isOngoing true stops
            // the user from swiping it away.
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context, UpdateConstants.CHANNEL_ID);
            mBuilder.setSmallIcon(icon)
                    .setProgress(100, progress, false)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setOngoing(isOngoing);
            mNotifyManager.notify(UpdateConstants.NOTIFICATION_ID, mBuilder.build());
        }
    }

    public static void cancelDownloadNotification(NotificationManager mNotifyManager) {
        if (mNotifyManager != null) {
            // Removes only the download notification, leaving any others in place.
            mNotifyManager.cancel(UpdateConstants.NOTIFICATION_ID);
        }
    }

}
