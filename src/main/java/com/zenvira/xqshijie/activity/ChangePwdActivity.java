/*
 * Changes the logged-in member's password in two server steps. A submit tap reads both fields, and
 * validateInput checks them locally, encrypts the original password with the stored pwdCode and
 * asks the server to verify it. Only a "01" reply leads to encrypting the new password and sending
 * the change. When the change succeeds, the saved "newPwdCode" becomes the current "pwdCode" and
 * the encrypted new password is stored as "member_password" before the screen closes. A separate
 * eye icon toggles whether the new password is shown.
 */
package com.zenvira.xqshijie.activity;

import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.api.PasswordApi;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.data.response.LoginResponse;
import com.zenvira.xqshijie.dialog.ToastUtil;
import com.zenvira.xqshijie.util.PasswordEncrypter;
import com.zenvira.xqshijie.util.PreferenceUtils;
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.widget.CleanableEditText;
import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

public class ChangePwdActivity extends BaseActivity implements ResponseCallback {


    CleanableEditText originalPwdInput;
    CleanableEditText newPwdInput;
    private ImageView eyeIcon;
    private Button submitButton;
    /**
     * Key read from preferences and passed to PasswordEncrypter together with the original
     * password.
     */
    private String pwdCode;
    private PasswordApi pwdApi;
    private String memberId;
    // 新密码是否处于隐藏状态
    private boolean pwdHidden = true;
    // 原密码
    private String originalPwd = "";
    // 新密码
    private String newPwd = "";

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_changepwd, null);
        originalPwdInput = (CleanableEditText) view.findViewById(R.id.et_changepwd_original_pwd);
        newPwdInput = (CleanableEditText) view.findViewById(R.id.et_changepwd_new_pwd);
        eyeIcon = (ImageView) view.findViewById(R.id.iv_changepwd_new_pwd);
        submitButton = (Button) view.findViewById(R.id.btn_changepwd_submit);

        eyeIcon.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void initView() {
        // 获取本地pwdCode并赋值
        pwdCode = PreferenceUtils.getInstance(this).getString("pwdCode", "");
        memberId = PreferenceUtils.getInstance(this).getString("member_id", "");
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_changepwd_new_pwd:
                String newPwdStr = newPwdInput.getText().toString();
                // pwdHidden starts true, so the first tap switches to visible-password input and
                // the open-eye icon; the next tap reverses both.
                if (pwdHidden) {
                    newPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // After the input type changes, the caret is placed after the last character,
                    // e.g. at index 8 for an eight-character entry.
                    newPwdInput.setSelection(newPwdStr.length());
                    eyeIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_eyes));
                    pwdHidden = false;
                } else {
                    newPwdInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    newPwdInput.setSelection(newPwdStr.length());
                    eyeIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_eyes_closed));
                    pwdHidden = true;
                }
                break;
            case R.id.btn_changepwd_submit:
                // Fields are reread on every submit, so originalPwd holds plain text again even
                // though the previous attempt replaced it with its encrypted form.
                originalPwd = originalPwdInput.getText().toString();
                newPwd = newPwdInput.getText().toString();
                validateInput();
                break;
        }
    }

    private void validateInput() {
        // Checks stop at the first failure: an empty original, an empty new password, a new
        // password that StringUtils.isValidPassword rejects, then a new password equal to the
        // original.
        if (StringUtils.isEmpty(originalPwd)) {
            ToastUtil.makeToast(this, getString(R.string.please_enter_the_original_password_login), Toast.LENGTH_SHORT).show();
            return;
        }
        if (StringUtils.isEmpty(newPwd)) {
            ToastUtil.makeToast(this, getString(R.string.enter_a_new_login_password), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringUtils.isValidPassword(newPwd)) {
            // Rule failures show a one-button MessageDialog; its button listener is attached after
            // show(), as a small action object that receives the activity and the dialog.
            final MessageDialog mDialog = new MessageDialog(this);
            mDialog.showTitle(false).cornerRadius(5.0F).contentGravity(Gravity.CENTER)
                    .content(getString(R.string.the_password_is_6_to_18_digits_and_letters)).buttonCount(1).show();
            mDialog.setButtonListeners(new DialogButtonListener[]{new ChangePwdFocusAction(this, mDialog)});
            return;
        }
        // The comparison is made on plain text, before any encryption.
        if (newPwd.equals(originalPwd)) {
            final MessageDialog mDialog = new MessageDialog(this);
            mDialog.showTitle(false).cornerRadius(5.0F).contentGravity(Gravity.CENTER)
                    .content(getString(R.string.the_new_password_is_the_same_as_the_original_password)).buttonCount(1).show();
            mDialog.setButtonListeners(new DialogButtonListener[]{new ChangePwdDismissAction(this, mDialog)});
            return;
        }
        // The original is encrypted with pwdCode here, while the new password is later encrypted
        // with the overload that takes this activity, so the two values go through different
        // calls.
        originalPwd = PasswordEncrypter.encrypt(originalPwd, pwdCode);
        requestCheckOldPwd();
    }

    private void requestCheckOldPwd() {
        showLoading(false);
        if (pwdApi == null) {
            pwdApi = new PasswordApi(this);
        }
        pwdApi.checkOldPwd(this, memberId, originalPwd);
    }

    /**
     * Called only from the checkOldPwd success path after newPwd has been encrypted; it does not
     * call showLoading itself.
     */
    private void requestChangePwd() {
        if (pwdApi == null) {
            pwdApi = new PasswordApi(this);
        }
        pwdApi.changePassword(this, memberId, newPwd);
    }

    @Override
    public void onSuccess(String requestId, Object data) {
        dismissLoading();
        if (requestId.equals("/member/checkOldPwd")) {
            LoginResponse response = (LoginResponse) data;
            // Result "01" means the server accepted the old password, so the change request is
            // chained from here; "02" shows the wrong-old-password dialog, and any other result
            // shows the server message.
            if (response.mResult.equals("01")) {
                newPwd = PasswordEncrypter.encrypt(newPwd, this);
                requestChangePwd();
            } else if (response.mResult.equals("02")) {
                dismissLoading();
                final MessageDialog mDialog = new MessageDialog(this);
                mDialog.showTitle(false).cornerRadius(5.0F).contentGravity(Gravity.CENTER)
                        .content(getString(R.string.old_password_is_wrong)).buttonCount(1).show();
                mDialog.setButtonListeners(new DialogButtonListener[]{new ChangePwdOldFocusAction(this, mDialog)});
            } else {
                dismissLoading();
                ToastUtil.makeToast(this, response.mMsg, Toast.LENGTH_SHORT).show();
            }
        } else if (requestId.equals("/member/changePwdBySet")) {
            LoginResponse response = (LoginResponse) data;
            if (response.mResult.equals("01")) {
                // The pwdCode for the next change comes from the "newPwdCode" preference, which
                // this class does not write, and member_password receives the already encrypted
                // newPwd.
                String newPwdCode = PreferenceUtils.getInstance(this).getString("newPwdCode");
                PreferenceUtils.getInstance(this).putString("pwdCode", newPwdCode);
                PreferenceUtils.getInstance(this).putString("member_password", newPwd);
                ToastUtil.makeToast(this, getString(R.string.password_reset_complete), Toast.LENGTH_SHORT).show();
                ChangePwdActivity.this.finish();
            } else {
                ToastUtil.makeToast(this, response.mMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(String requestId, Throwable error, boolean isOnCallback) {
        // A network failure in either step shows the same toast, and the fields keep their text
        // for another try.
        dismissLoading();
        if (requestId.equals("/member/checkOldPwd")) {
            ToastUtil.makeToast(this, getString(R.string.network_requests_fail), Toast.LENGTH_SHORT).show();
        } else if (requestId.equals("/member/changePwdBySet")) {
            ToastUtil.makeToast(this, getString(R.string.network_requests_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCancel(String requestId) {
    }
}
