package com.zenvira.xqshijie.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Swallows the back key, so the dialog it is set on closes only from code.
 */
class BackKeyBlocker implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
