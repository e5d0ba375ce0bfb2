/*
 * Downloads the APK on its own thread, either fresh or resumed from the byte counts the service
 * holds, and reports progress by sending integer codes to progressHandler. A non-zero
 * service.totalSize means resume: the request asks for a byte range and the file is reopened at
 * downloadedSize. Otherwise apkFile is written from the start. The thread updates totalSize,
 * downloadedSize, isDownloading and needRedownload on the service, which DownloadHandler also
 * reads. Any exception sends -1 and sets needRedownload.
 */
package com.zenvira.xqshijie.appupdate;

import android.os.Handler;

import com.zenvira.xqshijie.app.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载线程
 *
 */
class DownloadThread extends Thread {
    final UpdateAppService service;
    /**
     * 下载APKUrl
     */
    final String downloadUrl;
    /**
     * 下载存放地址
     */
    final File apkFile;


    final Handler progressHandler;

    DownloadThread(UpdateAppService service, String downloadUrl, File apkFile, Handler progressHandler) {
        super();
        this.service = service;
        this.downloadUrl = downloadUrl;
        this.apkFile = apkFile;
        this.progressHandler = progressHandler;
    }

    @Override
    public void run() {
        super.run();
        HttpURLConnection conn = null;
        FileOutputStream fos = null;
        RandomAccessFile threadfile = null;
        InputStream inStream = null;
        try {
            // 从服务器上获取资源
            URL url = new URL(downloadUrl);

            // A non-zero total is left from an earlier attempt, so this request resumes, with a 1
            // s pause before the file is reopened.
            if (service.totalSize != 0) {
                conn = (HttpURLConnection) url.openConnection();
                // 设置从网页的什么位置开始获取数据
                conn.setRequestProperty("Range", "bytes="
                        + service.downloadedSize + "-" + service.totalSize);
                Thread.sleep(1000);
                // Resumed bytes go into the file at apkFilePath starting at the offset already
                // downloaded, so the earlier bytes are kept.
                threadfile = new RandomAccessFile(service.apkFilePath, "rw");
                threadfile.seek(service.downloadedSize);
            } else {
                conn = (HttpURLConnection) url.openConnection();
                // Fresh download: opening a FileOutputStream truncates apkFile.
                fos = new FileOutputStream(apkFile);
            }
            conn.setDoInput(true);
            conn.connect();

            int count = 0;
            byte buffer[] = new byte[AppConstants.BUFFER_SIZE];
            int lastPercent = 0;
            // A 200 response carries the whole body. getContentLength() returns -1 when the server
            // sends no length, which the checks below treat as unknown.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                service.totalSize = conn.getContentLength();
                inStream = conn.getInputStream();
                // The resume file handle then stays open but unwritten until finally closes it.
                // The counter restarts at 0 to match the truncated file.
                if (fos == null) { // 服务器忽略了 Range，整个文件从头写
                    fos = new FileOutputStream(apkFile);
                    service.downloadedSize = 0;
                }

                while ((count = inStream.read(buffer)) != -1) {
                    service.downloadedSize += count;
                    fos.write(buffer, 0, count);
                    // Percent uses apkFile's length on disk, e.g. 6,000,000 of 12,000,000 bytes
                    // gives 50.
                    int percent = service.totalSize > 0 ? (int) (apkFile.length() * 100 / service.totalSize) : 0;
                    // Only a change to a multiple of 4, 7 or 10 is sent, so a rise from 1 to 10
                    // reports 4, 7, 8 and 10. 100 always qualifies, and 0 is never sent because
                    // lastPercent starts at 0.
                    if (lastPercent != percent
                            && (percent % 10 == 0 || percent % 4 == 0 || percent % 7 == 0)) {
                        service.isDownloading = true;
                        progressHandler.sendEmptyMessage(percent);
                        lastPercent = percent;
                    }

                }
                // Without a length, percent stays 0 through the loop, so this single 100 is what
                // makes DownloadHandler install the file.
                if (service.totalSize <= 0) { // 没有 Content-Length：读完即下载完成
                    service.totalSize = service.downloadedSize;
                    progressHandler.sendEmptyMessage(100);
                }
            } else if (conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                // A 206 response means the server honoured Range. Writes continue through the
                // RandomAccessFile, and totalSize keeps its earlier value.
                inStream = conn.getInputStream();

                while ((count = inStream.read(buffer)) != -1) {
                    service.downloadedSize += count;
                    threadfile.write(buffer, 0, count);
                    int percent = (int) (apkFile.length() * 100 / service.totalSize);
                    if (lastPercent != percent
                            && (percent % 10 == 0 || percent % 4 == 0 || percent % 7 == 0)) {
                        service.isDownloading = true;
                        progressHandler.sendEmptyMessage(percent);
                        lastPercent = percent;
                    }

                }
            } else {
                // Any other status goes through the catch the same way a network error does.
                throw new IOException("HTTP " + conn.getResponseCode());
            }

            // 下载完成，重新开始下载标记为false
            service.needRedownload = false;

        } catch (Exception e) {
            // 下载异常
            service.needRedownload = true;
            // DownloadHandler turns -1 into the failure notification and the progress screen
            // closes itself.
            progressHandler.sendEmptyMessage(-1);
            e.printStackTrace();
        } finally {
            // Each resource is closed in its own try, so an error on one does not skip the rest.
            if (fos != null) {
                try {
                    fos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (threadfile != null) {
                try {
                    threadfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
