/*
 * Starts a WebView download: without mounted external storage it shows a short toast and returns;
 * otherwise it guesses a file name from the URL, Content-Disposition and MIME type and passes both
 * to a new DownloadTask.
 */
package com.zenvira.xqshijie.widget;

import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.zenvira.xqshijie.R;

class WebViewDownloadListener implements DownloadListener {

	final WebViewUI webViewUI;

	WebViewDownloadListener(WebViewUI webViewUI) {
		this.webViewUI = webViewUI;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(
					this.webViewUI.context,
					this.webViewUI.context.getResources().getString(
							R.string.moreapp_sdcard_not_exist),
					Toast.LENGTH_SHORT).show();
			return;
		}
		String fileName = URLUtil.guessFileName(url, contentDisposition,
				mimetype);
		// DownloadTask is an inner class, so it is created through the WebViewUI instance.
		this.webViewUI.new DownloadTask().execute(url, fileName);
	}
}
