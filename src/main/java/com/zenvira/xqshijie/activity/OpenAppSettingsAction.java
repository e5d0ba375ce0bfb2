/*
 * Confirm handler that dismisses its dialog and opens the system app-details settings screen for
 * this app.
 */
package com.zenvira.xqshijie.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

/**
 * 确认回调
 *
 */
class OpenAppSettingsAction implements DialogButtonListener {
    
    /**
     * activity
     */
    final MainActivity activity;
    
    /**
     * message dialog
     */
    final MessageDialog dialog;
    
    /**
     * constructor
     *
     * @param activity
     * @param dialog
     */
    OpenAppSettingsAction(MainActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onAction() {
        
        dialog.dismiss();
        
        Intent mIntent = new Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        
        // The data must be a package URI, which tells the settings screen which app to show. For
        // example, a package name of com.example.app gives package:com.example.app.
        mIntent.setData(Uri.parse("package:" + activity.getPackageName()));
        
        // The activity is not finished, so the user comes back to it after leaving the settings
        // screen.
        activity.startActivity(mIntent);
    }
}
