/*
 * Handles the result of an account login request for MainActivity. On success the response is cast
 * to LoginResponse, and its result code picks the path. A result of "01" saves the login info
 * through PhoneUtils. A result of "02" shows an untitled, centred message dialog with
 * LogoutDialogAction and ReLoginDialogAction as its button actions. Any other code is ignored, and
 * so are failures and completion.
 */
package com.zenvira.xqshijie.activity;

import android.view.Gravity;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.data.response.LoginResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.util.PhoneUtils;
import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

/**
 * 账号登录结果回调
 *
 */
class LoginResultCallback implements ResponseCallback {

    /**
     * activity
     */
    final MainActivity activity;

    /**
     * constructor
     *
     * @param activity
     */
    LoginResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String url, Object response) {

        // The cast assumes the request was made for a LoginResponse. Any other response type
        // throws ClassCastException.
        LoginResponse mLoginResponse = (LoginResponse) response;

        // equals is called on mResult itself, so a null result code throws here.
        if (mLoginResponse.mResult.equals("01")) {
            PhoneUtils.saveLoginInfo(activity, mLoginResponse);

        } else if (mLoginResponse.mResult.equals("02")) {
            // 密码已被修改，提示是否重新登录
            final MessageDialog mMessageDialog = new MessageDialog(activity);
            mMessageDialog.showTitle(false)
                    .cornerRadius(5.0F)
                    .contentGravity(Gravity.CENTER)
                    .content(activity.getString(R.string.password_has_been_modified_whether_to_re_sign_in))
                    .show(); // 显示
            // Both actions get this callback, through which they reach the activity, and the same
            // dialog, so either one can dismiss it.
            mMessageDialog.setButtonListeners(
                    new DialogButtonListener[]
                            {
                                    new LogoutDialogAction(this, mMessageDialog),
                                    new ReLoginDialogAction(this, mMessageDialog)
                            }
            );
        }
    }

    @Override
    public void onFailure(String url, Throwable throwable, boolean onStart) {

    }

    @Override
    public void onComplete(String url) {

    }
}
