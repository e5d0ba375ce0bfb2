/*
 * Lets a user reset a forgotten password using their phone number, an on-screen captcha and an SMS
 * code. The phone number is prefilled from the "mPhone" intent extra. The SMS button and the next
 * button both copy field text into the string fields and then call validatePhoneAndCaptcha, which
 * reads those fields rather than the inputs, so the copy must come first. Requests go through one
 * AccountApi instance that is created lazily, with this activity as the ResponseCallback.
 * onSuccess and onFailure tell the two replies apart by their action path, and a successful change
 * copies the "newPwdCode" preference into "pwdCode" before closing the screen.
 */
package com.zenvira.xqshijie.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.api.AccountApi;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.data.response.LoginResponse;
import com.zenvira.xqshijie.dialog.ToastUtil;
import com.zenvira.xqshijie.util.PasswordEncrypter;
import com.zenvira.xqshijie.util.PhoneUtils;
import com.zenvira.xqshijie.util.PreferenceUtils;
import com.zenvira.xqshijie.util.SmsCountdownButton;
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.widget.RandomCodeView;
import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

import java.util.Timer;

public class ForgetPwdActivity extends BaseActivity implements ResponseCallback {

	private EditText phoneEdit;
	EditText smsCodeEdit;
	private Button sendSmsButton;
	EditText passwordEdit;
	private ImageView passwordToggle;
	EditText captchaEdit;
	RandomCodeView randomCodeView;
	Button nextButton;
	TextView codeSmsHint;

	/**
	 * True while the password field masks its text; each click on the eye icon flips it together
	 * with the input type and icon.
	 */
	private boolean passwordHidden = true;
    /**
     * These four values are snapshots of the inputs, taken in onViewClick just before validation;
     * password is later overwritten with its encrypted form.
     */
    private String smsCode = "";
    private String phone = "";
    private String password = "";
    private String captcha = "";

    int smsCodeLength = 0;
    int passwordLength = 0;
    int captchaLength = 0;

    /**
     * Each watcher is given this activity and is attached to its matching field in
     * createContentView.
     */
    TextWatcher smsTextWatcher = new SmsTextWatcher(this);
    TextWatcher passwordTextWatcher = new PasswordTextWatcher(this);
    TextWatcher captchaTextWatcher = new CaptchaTextWatcher(this);

	/**
	 * Built on first use by whichever of requestSmsCode or submitPasswordChange runs first, then
	 * shared by both.
	 */
	private AccountApi presenter;

	@Override
	public View createContentView() {
		View contentView = LayoutInflater.from(this).inflate(R.layout.activity_forgetpwd, null);
        phoneEdit = (EditText) contentView.findViewById(R.id.et_forgetpwd_phone);
        smsCodeEdit = (EditText) contentView.findViewById(R.id.et_forgetpwd_sms);
        sendSmsButton = (Button) contentView.findViewById(R.id.btn_forgetpwd_sms);
        passwordEdit = (EditText) contentView.findViewById(R.id.et_forgetpwd_pwd);
        passwordToggle = (ImageView) contentView .findViewById(R.id.iv_forgetpwd_pwd);
        captchaEdit = (EditText) contentView.findViewById(R.id.et_forgetpwd_code);
        randomCodeView = (RandomCodeView) contentView.findViewById(R.id.rc_forgetpwd_code);
        passwordToggle = (ImageView) contentView .findViewById(R.id.iv_forgetpwd_pwd);
        nextButton = (Button) contentView.findViewById(R.id.btn_forgetpwd_next);
        codeSmsHint = (TextView) contentView.findViewById(R.id.tv_forgetpwd_codesms);

        // Clicks on these three views come back to this activity and are dispatched by view id in
        // onViewClick.
        sendSmsButton.setOnClickListener(this);
        passwordToggle.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        smsCodeEdit.addTextChangedListener(smsTextWatcher);
        passwordEdit.addTextChangedListener(passwordTextWatcher);
        captchaEdit.addTextChangedListener(captchaTextWatcher);

		return contentView;
	}

	@Override
	public void initView() {
		// 手机号由启动方传入
		Intent intent = getIntent();
		// If the extra is absent the field starts empty; either way, every button click re-reads
		// the field, so an edited number replaces this value.
		phone = intent.getStringExtra("mPhone");
		phoneEdit.setText(phone);
	}

	@Override
	protected void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.btn_forgetpwd_sms:
			phone = phoneEdit.getText().toString();
			captcha = captchaEdit.getText().toString();
            // The countdown starts right after the request is issued, without waiting for the
            // server reply; a failed validation starts neither.
            if (validatePhoneAndCaptcha()) {
            	requestSmsCode();
                SmsCountdownButton countdownButton = new SmsCountdownButton(sendSmsButton, 0xff1bb2cd, 0xffd2d2d2);
                countdownButton.start();
            }
			break;

        case R.id.iv_forgetpwd_pwd:
            String pwd = passwordEdit.getText().toString();
            // Switching the input type changes how the existing text is shown, and setSelection
            // puts the cursor back at the end of that text.
            if (passwordHidden) {
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                passwordEdit.setSelection(pwd.length());
                passwordToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_eyes));
                passwordHidden = false;
            } else {
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                passwordEdit.setSelection(pwd.length());
                passwordToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_eyes_closed));
                passwordHidden = true;
            }
            break;

        case R.id.btn_forgetpwd_next:
        	phone = phoneEdit.getText().toString();
        	smsCode = smsCodeEdit.getText().toString();
			captcha = captchaEdit.getText().toString();
			password = passwordEdit.getText().toString();
        	// Only when phone and captcha pass does it go on to check the SMS code and password.
        	if (validatePhoneAndCaptcha()) {
        		validateAndSubmit();
			}
        	break;
		}
	}

    // 是否可以下一步的逻辑
    private void validateAndSubmit() {
        // Created up front but shown only when the password format check fails.
        MessageDialog dialog = new MessageDialog(this);
        if (validatePhoneAndCaptcha()) {
	        // Checks run in order and stop at the first failure, so one message appears per click;
	        // with both code and password empty, only the verification-code toast is shown.
	        if (StringUtils.isEmpty(smsCode)) {
	            ToastUtil.makeToast(this, getString(R.string.please_enter_verification_code), Toast.LENGTH_SHORT).show();
	        } else if (StringUtils.isEmpty(password)) {
	            ToastUtil.makeToast(this, getString(R.string.please_enter_your_password), Toast.LENGTH_SHORT).show();
	        } else if (!StringUtils.isValidPassword(password)) {
	            dialog.setCancelable(false).cornerRadius(5).contentGravity(Gravity.CENTER)
	                .content(getString(R.string.the_password_is_6_to_18_digits_and_letters))
	                .buttonCount(1).show();
	            // The single dialog button only dismisses the dialog and leaves the entered
	            // password in place.
	            dialog.setButtonListeners(new DialogButtonListener() {
	                @Override
	                public void onAction() {
	                    dialog.dismiss();
	                }
	            });
	        } else {
	            // From here on, password holds the encrypted text, and that is the value
	            // changePassword sends.
	            password = PasswordEncrypter.encrypt(password, this);
	            submitPasswordChange();
            }
        }

    }

    /**
     * Returns false at the first failing check, in this order: empty phone, invalid phone, empty
     * captcha, captcha mismatch. The captcha must equal the view's random text exactly, so "aB3d"
     * against "ab3d" fails. Each failure shows its own toast or dialog.
     */
    public boolean validatePhoneAndCaptcha() {
    	boolean validated = true;
    	if (StringUtils.isEmpty(phone)) {
    		ToastUtil.makeToast(this, getString(R.string.the_phone_number_can_not_be_empty), Toast.LENGTH_SHORT).show();
            validated = false;
		} else if (!PhoneUtils.isValidPhone(phone)) {
            ToastUtil.makeToast(this, getString(R.string.the_phone_number_is_not_legitimate), Toast.LENGTH_SHORT).show();
            validated = false;
    	} else if (StringUtils.isEmpty(captcha)) {
            ToastUtil.makeToast(this, getString(R.string.please_enter_the_captcha_code), Toast.LENGTH_SHORT).show();
            validated = false;
            // 验证图文验证码
		} else if (!captcha.equals(randomCodeView.getRandomText())) {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setCancelable(false).cornerRadius(5).contentGravity(Gravity.CENTER)
                    .content(getString(R.string.captcha_Incorrect))
                    .buttonCount(1).show();
            dialog.setButtonListeners(new DialogButtonListener() {
                @Override
                public void onAction() {
                    dialog.dismiss();
                }
            });
            validated = false;
        }
    	
    	return validated;
    }
    
    private void requestSmsCode() {
        if (presenter == null) {
            presenter = new AccountApi(this);
        }
        presenter.sendSmsCode(this, phone);
    }
    
    private void submitPasswordChange() {
        // Loading is shown only for the password change, but both callbacks dismiss it for either
        // action.
        showLoading(false); // 展示加载动画
        if (presenter == null) {
            presenter = new AccountApi(this);
        }
        presenter.changePassword(this, phone, password, smsCode);
    }

	@Override
	public void onRequestStart(String action) {
		
	}

	@Override
	public void onSuccess(String action, Object response) {
        dismissLoading();
        // Replies are matched by exact action path, and each branch casts the response to
        // LoginResponse.
        if (action.equals("/validateCode/sendSmsOnForgetPwd")) {
        	LoginResponse responseSms = (LoginResponse) response;
        	// A result of "01" shows the sent-to hint with the phone number and schedules
        	// ForgetPwdTimerTask on a new Timer to run once after 5000 ms; any other result shows
        	// the server's mMsg.
        	if (responseSms.mResult.equals("01")) {
                codeSmsHint.setVisibility(View.VISIBLE);
                codeSmsHint.setText(getString(R.string.sent_verification_code) + phone);
                Timer timer = new Timer(); // 设置定时器
                timer.schedule(new ForgetPwdTimerTask(this), 5000);
        	} else {
        		ToastUtil.makeToast(this, responseSms.mMsg, Toast.LENGTH_SHORT).show();
			}
        	
        } else if (action.equals("/member/changePwdByForget")) {
        	LoginResponse responsePwd = (LoginResponse) response;
        	if (responsePwd.mResult.equals("01")) {
        		// The stored "pwdCode" preference is replaced only after the server confirms the
        		// change.
        		String newPwdCode = PreferenceUtils.getInstance(this).getString("newPwdCode");
        		PreferenceUtils.getInstance(this).putString("pwdCode", newPwdCode);
                ToastUtil.makeToast(this, getString(R.string.password_reset_complete), Toast.LENGTH_SHORT).show();
                finish();
        	} else {
        		ToastUtil.makeToast(this, responsePwd.mMsg, Toast.LENGTH_SHORT).show();
        	}
        }
	}

	@Override
	public void onFailure(String action, Throwable e, boolean onServer) {
        dismissLoading();
        // Both actions show the same network-failure toast; any other action only dismisses
        // loading.
        if (action.equals("/validateCode/sendSmsOnForgetPwd")) {
        	ToastUtil.makeToast(this, getString(R.string.network_requests_fail), Toast.LENGTH_SHORT).show();
        } else if (action.equals("/member/changePwdByForget")) {
        	ToastUtil.makeToast(this, getString(R.string.network_requests_fail), Toast.LENGTH_SHORT).show();
        }
	}
}
