/*
 * Dialog action that closes the MessageDialog and opens the system app-details settings screen for
 * this app, where the user can change settings such as permissions.
 */
package com.zenvira.xqshijie.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

class InformationSettingsListener implements DialogButtonListener {
    final InformationActivity activity;
    final MessageDialog dialog;

    InformationSettingsListener(InformationActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI scheme tells the settings screen which app to show, and getPackageName
        // supplies this app's own package.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
