/*
 * Platform dialog click handler that dismisses whatever dialog reports the click. The stored
 * MainActivity is never read.
 */
package com.zenvira.xqshijie.activity;

import android.content.DialogInterface;

/**
 * 关闭对话框
 *
 */
class DismissClickListener implements android.content.DialogInterface.OnClickListener {
    
    /**
     * activity
     */
    final MainActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     */
    DismissClickListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // It uses the dialog passed in, so one instance can serve the buttons of any dialog.
        dialog.dismiss();
    }
}
