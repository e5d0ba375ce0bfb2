/*
 * Clears WebViewUI's dialog reference to null whenever the dialog this listener is attached to is
 * dismissed.
 */
package com.zenvira.xqshijie.widget;

import android.content.DialogInterface;

class WebViewDismissListener implements DialogInterface.OnDismissListener {
	final WebViewUI webViewUI;

	WebViewDismissListener(WebViewUI webViewUI) {
		this.webViewUI = webViewUI;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		this.webViewUI.dialog = null;
	}

}
