/*
 * Collects a password for a phone number passed in by the previous screen and submits it through
 * AccountApi. A click on the next button reads the field, check() validates it and encrypts it
 * with the code loaded in onResume, and login() starts the request with this activity as the
 * callback. The reply arrives in onSuccess or onFailure, both of which close the loading
 * indicator. A successful login saves the login info and finishes with result code 1, while
 * wrong-password replies are counted to choose which dialog appears.
 */
package com.zenvira.xqshijie.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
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
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

public class LoginActivity extends BaseActivity implements ResponseCallback {

	EditText passwordEdit;
	ImageView eyeIcon;
	Button nextButton;
	private TextView forgetPwdText;

	String phone;
	private String password, pwdCode;

	/**
	 * True while the field masks its text; each click on the eye icon flips it.
	 */
	boolean pwdHidden = true;
	String pwd;

	private AccountApi loginPresenter;

	// 错误次数
	private int wrongCount = 0;

	TextWatcher pwdWatcher = new LoginPasswordWatcher(this);

	@Override
	public View createContentView() {
		View view = LayoutInflater.from(this).inflate(R.layout.activity_login, null);
		passwordEdit = (EditText) view.findViewById(R.id.et_login_pwd);
		eyeIcon = (ImageView) view.findViewById(R.id.iv_login_pwd);
		nextButton = (Button) view.findViewById(R.id.btn_login_next);
		forgetPwdText = (TextView) view.findViewById(R.id.tv_login_forgetpwd);
		eyeIcon.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		forgetPwdText.setOnClickListener(this);
		passwordEdit.addTextChangedListener(pwdWatcher);
		return view;
	}

	@Override
	public void initView() {
		// Phone number supplied by the launching screen under "mPhone"; it is sent with the login
		// and passed on to the forgotten-password screen.
		phone = getIntent().getStringExtra("mPhone");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on each resume, so check() encrypts with the value stored when this screen last
		// came to the foreground.
		pwdCode = PreferenceUtils.getInstance(this).getString("pwdCode");
	}

	@Override
	protected void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.iv_login_pwd:
			pwd = passwordEdit.getText().toString();
			if (pwdHidden) {
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				// Changing the input type can move the cursor, so both branches put it back at the
				// end of the current text.
				passwordEdit.setSelection(pwd.length());
				eyeIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_eyes));
				pwdHidden = false;
			} else {
				passwordEdit.setInputType(
						InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
				passwordEdit.setSelection(pwd.length());
				eyeIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_eyes_closed));
				pwdHidden = true;
			}
			break;
		case R.id.btn_login_next:
			// Read fresh on every click because check() overwrites this field with the encrypted
			// form.
			password = passwordEdit.getText().toString();
			check();
			break;
		case R.id.tv_login_forgetpwd:
			Intent intent = new Intent(this, ForgetPwdActivity.class);
			intent.putExtra("mPhone", phone);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Stops at the first failing rule: an empty field and an invalid password each show their own
	 * toast and send nothing; only a password that passes both is encrypted and sent.
	 */
	private void check() {
		if (StringUtils.isEmpty(password)) {
			ToastUtil.makeToast(this, getString(R.string.please_enter_your_password), Toast.LENGTH_SHORT).show();
		} else if (!StringUtils.isValidPassword(password)) {
			ToastUtil.makeToast(this, getString(R.string.the_password_is_6_to_18_digits_and_letters), Toast.LENGTH_SHORT).show();
		} else {
			password = PasswordEncrypter.encrypt(password, pwdCode);
			login();
		}
	}

	private void login() {
		showLoading(false);
		// Created on the first attempt and reused for later ones.
		if (loginPresenter == null) {
			loginPresenter = new AccountApi(this);
		}
		loginPresenter.login(this, phone, password);
	}

	@Override
	public void onRequestStart(String action) {

	}

	@Override
	public void onSuccess(String action, Object response) {
		dismissLoading();
		// Replies for other actions are ignored, though the loading indicator is still dismissed
		// above.
		if (action.equals("/member/login")) {
			LoginResponse result = (LoginResponse) response;
			if (result.mResult.equals("01")) {
				PhoneUtils.saveLoginInfo(this, result);
				ToastUtil.makeToast(this, getString(R.string.landed_successfully), Toast.LENGTH_SHORT).show();
				setResult(1);
				finish();
			} else if (result.mResult.equals("02")) {
				// Example: the first and second wrong replies show the one-button retry dialog;
				// the third resets the count to 0 and shows the dialog offering cancel or password
				// recovery, so a fourth wrong reply starts again at 1.
				wrongCount++;
				MessageDialog dialogAlert = new MessageDialog(this);
				if (wrongCount < 3) {
					dialogAlert.showTitle(false)
							.cornerRadius(5.0F)
							.contentGravity(Gravity.CENTER)
							.content(getString(R.string.wrong_password_please_re_enter_from))
							.buttonCount(1)
							.show();
					dialogAlert.setButtonListeners(new DialogButtonListener[] { new LoginShowPasswordListener(this, dialogAlert) });
				} else if (wrongCount == 3) {
					wrongCount = 0;
					dialogAlert.showTitle(false)
							.cornerRadius(5.0F)
							.contentGravity(Gravity.CENTER)
							.content(getString(R.string.wrong_password_retrieve_password))
							.show();
					dialogAlert.setButtonListeners(new DialogButtonListener[] {
							new LoginCancelListener(this, dialogAlert),
							new LoginForgetPwdListener(this, dialogAlert) });
				}
			} else {
				// Any other result code shows the server's message and keeps the screen open.
				ToastUtil.makeToast(this, result.mMsg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onFailure(String action, Throwable t, boolean isOnCallback) {
		dismissLoading();
		if (action.equals("/member/login")) {
			ToastUtil.makeToast(this, getResources().getString(R.string.network_requests_fail), Toast.LENGTH_SHORT).show();
		}
	}
}
