/*
 * Receives the percentage codes DownloadThread sends and, on the looper of the thread that built
 * it, turns each one into a DownloadProgressEvent and a download notification. The code picks the
 * branch: -1 is a failure, 0 to 99 is progress, and 100 or more ends the download. It reads and
 * writes the service's shared download fields.
 */
package com.zenvira.xqshijie.appupdate;

import android.os.Handler;
import android.os.Message;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.util.AppUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载进度处理，更新通知栏
 *
 */
class DownloadHandler extends Handler{

   final UpdateAppService service;

    DownloadHandler(UpdateAppService service){
        super();
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        // Posted before the branch, so the progress screen receives every code, including -1.
        EventBus.getDefault().post(new DownloadProgressEvent(msg.what));
        if (msg.what == -1) {
            int percent = 0;
            if (service.totalSize != 0) {
                // Failure percent comes from the bytes received so far, e.g. 3,000,000 of
                // 12,000,000 gives 25; it stays 0 when the total is unknown.
                percent = service.downloadedSize * 100
                        / service.totalSize;
            }
            UpdateAppManager.showDownloadNotification(service, service.notifyManager,
                    service.getResources().getString(R.string.app_name),
                    service.getResources().getString(R.string.download_fail),
                    R.drawable.ic_icon, percent, false);
        } else if (msg.what < 100
                && msg.what >= 0) {
            UpdateAppManager.showDownloadNotification(service, service.notifyManager,
                    service.getResources().getString(R.string.app_name),
                    msg.what + service.getResources().getString(R.string.down_app_text),
                    R.drawable.ic_icon, msg.what, false);
        } else {
            // Completion shows the finished notification and then removes it at once, clears
            // isDownloading, hands the file at apkFilePath to the installer and stops the service.
            UpdateAppManager.showDownloadNotification(service, service.notifyManager,
                    service.getResources().getString(R.string.app_name),
                    service.getResources().getString(R.string.updte_complete),
                    R.drawable.ic_icon, msg.what, true);

            // 取消通知
            UpdateAppManager.cancelDownloadNotification(service.notifyManager);
            service.isDownloading = false;
            // 安装下载好的APK
            File file = new File(service.apkFilePath);
            AppUtils.installApk(service, file);
            UpdateAppManager.stopUpdate(service);
        }
    }
}
