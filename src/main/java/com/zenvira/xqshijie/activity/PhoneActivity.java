/*
 * Collects a phone number, checks it locally, then asks the account service whether the number is
 * known and routes to login or registration. A click on the next button copies the input into
 * phone. checkPhoneNumber rejects an empty or invalid number with a toast; otherwise
 * requestMobileCheck shows loading and sends the number with this activity as the callback.
 * onSuccess dismisses loading and picks the next screen from the reply's result code.
 * onActivityResult closes this screen when a child screen returns result code 1.
 */
package com.zenvira.xqshijie.activity;

import android.content.Intent;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.data.response.LoginResponse;
import com.zenvira.xqshijie.api.AccountApi;
import com.zenvira.xqshijie.dialog.ToastUtil;
import com.zenvira.xqshijie.util.PhoneUtils;
import com.zenvira.xqshijie.util.PreferenceUtils;
import com.zenvira.xqshijie.util.StringUtils;

public class PhoneActivity extends BaseActivity implements ResponseCallback {
	
	
	private EditText phoneInput;
	/**
	 * Snapshot taken at click time; onSuccess forwards this value, not whatever is in the input
	 * when the reply arrives.
	 */
	private String phone ;//用户输入的手机号
	private AccountApi mobileChecker;
    TextWatcher phoneWatcher = new PhoneTextWatcher(this);
	TextView tipView ;
	Button nextButton ;
	private Intent intent ;
	@Override
	public View createContentView() {
	       View view = LayoutInflater.from(this).inflate(R.layout.activity_phone,null);
			phoneInput = (EditText)view.findViewById(R.id.et_phone_phone);
			tipView =(TextView)view.findViewById(R.id.tv_phone_show);
			nextButton=(Button)view.findViewById(R.id.btn_phone_next);
			phoneInput.addTextChangedListener(phoneWatcher);
	       nextButton.setOnClickListener(this);
	       
		return view;
	}

	@Override
	public void initView() {
		
	}

	@Override
	protected void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.btn_phone_next:
			 
			phone = phoneInput.getText().toString();
			
			checkPhoneNumber();
			break;

		default:
			break;
		}
	}
	
    
	
	
	public void checkPhoneNumber(){
		if(StringUtils.isEmpty(phone)){
			ToastUtil.makeToast(this,getString(R.string.the_phone_number_can_not_be_empty), Toast.LENGTH_SHORT).show();
		}else if(!PhoneUtils.isValidPhone(phone)){
		ToastUtil.makeToast(this,getString(R.string.the_phone_number_is_not_legitimate), Toast.LENGTH_SHORT).show();
		}else{
			requestMobileCheck();
		}
		
	}
	
	public void requestMobileCheck(){
		showLoading(false);
		// Created on the first check and reused for every later check.
		if(mobileChecker == null)
			mobileChecker = new AccountApi(this);
		
		mobileChecker.checkMobile(this, phone);
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		// 1 equals Activity.RESULT_FIRST_USER, so a child that finishes with OK (-1) or canceled
		// (0) leaves this screen open; requestCode is not checked, and both child screens are
		// started with request code 0.
		case 1:
			this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onSuccess(String path, Object result) {
		dismissLoading();
		if (path.equals("/member/checkMobile")) {
			LoginResponse response = (LoginResponse) result;
			if (response.mResult.equals("01")) {
				//跳转登录
				intent = new Intent(PhoneActivity.this, LoginActivity.class);
				intent.putExtra("mPhone", phone);
				
				// The password code from the reply is stored under pwdCode in preferences before
				// LoginActivity starts.
				PreferenceUtils.getInstance(this).putString("pwdCode", response.mPwd);
				startActivityForResult(intent,0);
			}
			else if (response.mResult.equals("02")||response.mResult.equals("05")) {
				//跳转注册
				intent = new Intent(PhoneActivity.this, RegisteredActivity.class);
				intent.putExtra("mPhone", phone);
				// Passes on which of the two codes, 02 or 05, came back, so the registration
				// screen receives it along with the number.
				intent.putExtra("result", response.mResult);
				startActivityForResult(intent,0);
			}else{
				// Any other code shows the server's own message and stays on this screen.
				ToastUtil.makeToast(PhoneActivity.this,response.mMsg,Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onFailure(String path, Throwable error, boolean cache) {
		dismissLoading();
			// Loading is dismissed for every failed path, but only a failed mobile check shows the
			// network toast.
			if (path.equals("/member/checkMobile")) {
				ToastUtil.makeToast(PhoneActivity.this, getString(R.string.network_requests_fail),Toast.LENGTH_SHORT).show();
			}
	}

	@Override
	public void onEmpty(String path) {

	}

}
