/*
 * Extends WebView so each call to loadUrl records its address in pageUrl before loading, and
 * installs a download listener at construction. DownloadTask fetches a URL into the public
 * Download folder on a background thread. onPreExecute shows a progress dialog and stores it in
 * the shared dialog field, doInBackground copies the response into a file, and onPostExecute
 * closes that dialog and shows a toast with the outcome. As an AsyncTask, it has to be executed
 * from the main thread.
 */
package com.zenvira.xqshijie.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.Toast;

import com.zenvira.xqshijie.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's WebView. Files the page offers for download are saved to the Download folder while a
 * progress dialog shows. pageUrl is the address last given to loadUrl.
 */
public class WebViewUI extends WebView {

    Context context;
    /**
     * Set in onPreExecute and dismissed in onPostExecute, so it refers to the dialog of the last
     * task started.
     */
    Dialog dialog;
    /** Address of an error page, on which the screens hide their progress bar (none by default). */
    public String errorUrl;
    public String pageUrl;
    /** MIME type offered to a file chooser. */
    public String acceptType = "*/*";

    public WebViewUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Registered in the constructor, so every instance inflated from layout XML has the
        // download listener.
        setDownloadListener(new WebViewDownloadListener(this));
    }

    @Override
    public void loadUrl(String url) {
        // Only calls through this overload update pageUrl; other WebView load methods leave it
        // unchanged.
        pageUrl = url;
        super.loadUrl(url);
    }

    /**
     * Downloads execute(url, fileName) into the public Download folder.
     */
    class DownloadTask extends AsyncTask<String, Integer, File> {

        @Override
        protected void onPreExecute() {
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(R.string.webview_downloading));
            progressDialog.setOnDismissListener(new WebViewDismissListener(WebViewUI.this));
            dialog = progressDialog;
            progressDialog.show();
        }

        @Override
        protected File doInBackground(String... params) {
            HttpURLConnection connection = null;
            try {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                // A folder that is missing and cannot be created makes the task return null, which
                // onPostExecute reports as a failure.
                if (!dir.exists() && !dir.mkdirs()) {
                    return null;
                }
                File file = new File(dir, params[1]);
                connection = (HttpURLConnection) new URL(params[0]).openConnection();
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    // The finally block closes both streams even when a read or write throws; the
                    // exception then reaches the outer catch, and the task returns null.
                    out.close();
                    in.close();
                }
                return file;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (connection != null) {
                    // Runs on success and on failure alike, so the connection is released either
                    // way.
                    connection.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(File file) {
            dialog.dismiss();
            // A null result, from a missing folder or any exception, picks the failure string;
            // otherwise the done string is formatted with the saved file's absolute path.
            String message = file != null
                    ? context.getString(R.string.webview_download_done, file.getAbsolutePath())
                    : context.getString(R.string.webview_download_failed);
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
