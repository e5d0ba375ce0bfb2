/*
 * Runs the in-app update as a started service that is also the ResponseCallback for the version
 * check. onCreate gets the notification manager, creates a low-importance channel on Android O and
 * later, and fixes the APK path in the app's external Downloads folder. A successful check stores
 * its reply in updateResponse, which later download starts need. Without that reply, startDownload
 * does nothing. Downloads run on a DownloadThread with a DownloadHandler bound to this service.
 * The service stops itself when the check finds no update or fails.
 */
package com.zenvira.xqshijie.appupdate;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.data.response.UpdateAppResponse;
import com.zenvira.xqshijie.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * 版本更新服务
 * A plain start asks the backend for a newer version: one there ("is_update" "1") opens
 * UpdateAppDialogActivity, none posts NetStateEvent("isnew"), a failed request NetStateEvent("cancel").
 * Extra "update"=true (the dialog's OK) downloads the APK; extra "receiver"="wifiReceiver" (network
 * back) resumes a broken download.
 */
public class UpdateAppService extends Service implements ResponseCallback {

    int totalSize;
    int downloadedSize;
    NotificationManager notifyManager;
    boolean isDownloading;
    String apkFilePath;
    /**
     * Read only on the network-back path, where a download is resumed only while this is true.
     */
    boolean needRedownload;
    private UpdateAppResponse updateResponse;

    @Override
    public void onCreate() {
        super.onCreate();
        notifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notifyManager.createNotificationChannel(new NotificationChannel(UpdateConstants.CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // Every download started by this service writes to this one fixed path.
        apkFilePath = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "xqshijie.apk").getPath();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The update flag is checked before the receiver extra. An intent that carries neither
        // starts a new version check.
        if (intent.getBooleanExtra(UpdateConstants.KEY_UPDATE, false)) {
            startDownload();
        } else if (UpdateConstants.KEY_WIFI_RECEIVER.equals(intent.getStringExtra(UpdateConstants.KEY_RECEIVER))) {
            if (needRedownload) {
                startDownload();
            }
        } else {
            new UpdateAppManager(this).checkUpdate(this, AppUtils.getVersionName());
        }
        // START_NOT_STICKY means the system does not restart the service if its process is killed.
        return START_NOT_STICKY;
    }

    private void startDownload() {
        // updateResponse is set only by a successful check on this same instance, so a download
        // start that arrives before one is ignored.
        if (updateResponse != null) {
            new DownloadThread(this, updateResponse.mUpdate_url, new File(apkFilePath), new DownloadHandler(this)).start();
        }
    }

    @Override
    public void onSuccess(String tag, Object result) {
        UpdateAppResponse response = (UpdateAppResponse) result;
        // The reply counts as an update only if the result is "01" and is_update is "1"; anything
        // else counts as up to date. The dialog's second argument is true unless update_force is
        // "1".
        if ("01".equals(response.mResult) && "1".equals(response.mIsUpdate)) {
            // The service is not stopped on this branch, so the dialog's later start with the
            // update flag still finds this reply.
            updateResponse = response;
            EventBus.getDefault().post(new NetStateEvent(UpdateConstants.KEY_NEW));
            UpdateAppManager.showUpdateDialog(this, !"1".equals(response.mUpdate_force), response);
        } else {
            EventBus.getDefault().post(new NetStateEvent(UpdateConstants.KEY_IS_NEW));
            stopSelf();
        }
    }

    @Override
    public void onFailure(String tag, Throwable t, boolean flag) {
        EventBus.getDefault().post(new NetStateEvent(UpdateConstants.KEY_CANCEL));
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
