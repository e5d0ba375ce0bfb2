package com.zenvira.xqshijie.activity;

import android.support.v4.content.ContextCompat;
import android.text.InputType;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

/**
 * Dialog action that reveals the typed password on LoginActivity: it switches the field to visible
 * text, swaps the eye icon, clears the hidden flag and closes the dialog.
 */
class LoginShowPasswordListener implements DialogButtonListener {
    final LoginActivity activity;
    final MessageDialog dialog;

    LoginShowPasswordListener(LoginActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAction() {
        // The text is read into activity.pwd before the input type changes, and its length places
        // the cursor below.
        activity.pwd = activity.passwordEdit.getText().toString();
        activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // Puts the cursor after the last character; for example, a 6-character password gives
        // selection 6.
        activity.passwordEdit.setSelection(activity.pwd.length());
        activity.eyeIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_eyes));
        activity.pwdHidden = false;
        dialog.dismiss();
    }
}
