/*
 * Shows and submits the member's bank card details: cardholder name, card number, bank, branch and
 * city. initView fills each field from stored preferences and locks those that already have a
 * value, hiding the submit button once name and card number are both stored. A submit click copies
 * all five fields into the matching string fields, validateInput checks them, and submitBankCard
 * sends them with the stored member id through BankApi. On success, onSuccess saves the values to
 * preferences, so the next visit shows them locked, and then closes the screen.
 */
package com.zenvira.xqshijie.activity;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.api.BankApi;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.data.response.LoginResponse;
import com.zenvira.xqshijie.dialog.ToastUtil;
import com.zenvira.xqshijie.util.PreferenceUtils;
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.widget.CleanableEditText;

public class MyBankCardActivity extends BaseActivity implements ResponseCallback {

	CleanableEditText nameEdit;
	private CleanableEditText numberEdit;
	private CleanableEditText bankEdit;
	private CleanableEditText branchEdit;
	private CleanableEditText cityEdit;
	private Button submitButton;

	private String memberId;
	private String fullName;
	private String cardNumber;
	private String bankName;
	private String branchName;
	private String cityName;

	private BankApi bankApi;

	/**
	 * Attached only to the name field.
	 */
	TextWatcher watcher = new BankCardTextWatcher(this);

	@Override
	public View createContentView() {
		View view = LayoutInflater.from(this).inflate(R.layout.activity_my_bank_card, null);
		nameEdit = (CleanableEditText) view.findViewById(R.id.et_my_bank_card_name);
		numberEdit = (CleanableEditText) view.findViewById(R.id.et_my_bank_card_number);
		bankEdit = (CleanableEditText) view.findViewById(R.id.et_my_bank_card_bank);
		branchEdit = (CleanableEditText) view.findViewById(R.id.et_my_bank_card_account_branch);
		cityEdit = (CleanableEditText) view.findViewById(R.id.et_my_bank_card_city);
		submitButton = (Button) view.findViewById(R.id.btn_my_bank_card_submit);
		submitButton.setOnClickListener(this);
		nameEdit.addTextChangedListener(watcher);
		return view;
	}

	@Override
	public void initView() {
		// Sent with the card details but never shown or edited here.
		memberId = PreferenceUtils.getInstance(this).getString("member_id");
		fullName = PreferenceUtils.getInstance(this).getString("member_fullname");
		cardNumber = PreferenceUtils.getInstance(this).getString("bankcard_code");
		bankName = PreferenceUtils.getInstance(this).getString("open_bank");
		branchName = PreferenceUtils.getInstance(this).getString("open_branch");
		cityName = PreferenceUtils.getInstance(this).getString("open_city");
		if (!StringUtils.isEmpty(fullName)) {
			nameEdit.setText(fullName);
			// A stored value is shown and made non-focusable so it can't be edited; an empty one
			// leaves the field open for input.
			nameEdit.setFocusable(false);
		}
		if (!StringUtils.isEmpty(cardNumber)) {
			// Shown through StringUtils.formatCardNumber rather than exactly as stored.
			numberEdit.setText(StringUtils.formatCardNumber(cardNumber));
			numberEdit.setFocusable(false);
		}
		if (!StringUtils.isEmpty(bankName)) {
			bankEdit.setText(bankName);
			bankEdit.setFocusable(false);
		}
		if (!StringUtils.isEmpty(branchName)) {
			branchEdit.setText(branchName);
			branchEdit.setFocusable(false);
		}
		if (!StringUtils.isEmpty(cityName)) {
			cityEdit.setText(cityName);
			cityEdit.setFocusable(false);
		}
		// With name and card number both stored the button is removed from the layout; bank,
		// branch or city values alone don't hide it.
		if (!StringUtils.isEmpty(fullName) && !StringUtils.isEmpty(cardNumber)) {
			submitButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onViewClick(View v) {
		switch (v.getId()) {
		case R.id.btn_my_bank_card_submit:
			// All five values are re-read on each click, replacing what initView loaded, so
			// validation and the request use what the fields show.
			fullName = nameEdit.getText().toString();
			cardNumber = numberEdit.getText().toString();
			bankName = bankEdit.getText().toString();
			branchName = branchEdit.getText().toString();
			cityName = cityEdit.getText().toString();
			validateInput();
			break;
		}
	}

	/**
	 * Fields are checked in on-screen order and only the first empty one is reported. For example,
	 * with the name filled but number and bank empty, only the number prompt appears; nothing is
	 * sent until all five are non-empty.
	 */
	private void validateInput() {
		if (StringUtils.isEmpty(fullName)) {
			ToastUtil.makeToast(this, getString(R.string.please_enter_gouka_people), Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmpty(cardNumber)) {
			ToastUtil.makeToast(this, getString(R.string.please_enter_the_name_of_the_bank_card_gouka_person), Toast.LENGTH_SHORT)
					.show();
		} else if (StringUtils.isEmpty(bankName)) {
			ToastUtil.makeToast(this, getString(R.string.please_enter_a_bank_name), Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmpty(branchName)) {
			ToastUtil.makeToast(this, getString(R.string.please_enter_a_bank_branch), Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmpty(cityName)) {
			ToastUtil.makeToast(this, getString(R.string.enter_bank_city), Toast.LENGTH_SHORT).show();
		} else {
			submitBankCard();
		}
	}

	private void submitBankCard() {
		showLoading(false);
		// Created on the first submit and reused afterwards.
		if (bankApi == null) {
			bankApi = new BankApi(this);
		}
		bankApi.addBank(this, memberId, fullName, cardNumber, bankName, branchName, cityName);
	}

	@Override
	public void onRequestStart(String action) {

	}

	@Override
	public void onSuccess(String action, Object response) {
		dismissLoading();
		if (action.equals("/member/addBank")) {
			// The add-bank reply is read as a LoginResponse; "01" counts as success, and any other
			// code shows the server message and leaves the screen open for another try.
			LoginResponse result = (LoginResponse) response;
			if (result.mResult.equals("01")) {
				ToastUtil.makeToast(this, getResources().getString(R.string.successfully_modified), Toast.LENGTH_SHORT).show();
				// Saved only after success, under the same keys initView reads.
				PreferenceUtils.getInstance(this).putString("member_fullname", fullName);
				PreferenceUtils.getInstance(this).putString("bankcard_code", cardNumber);
				PreferenceUtils.getInstance(this).putString("open_bank", bankName);
				PreferenceUtils.getInstance(this).putString("open_branch", branchName);
				PreferenceUtils.getInstance(this).putString("open_city", cityName);
				finish();
			} else {
				ToastUtil.makeToast(this, result.mMsg, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onFailure(String action, Throwable t, boolean isOnCallback) {
		dismissLoading();
		if (action.equals("/member/addBank")) {
			ToastUtil.makeToast(this, getResources().getString(R.string.network_requests_fail), Toast.LENGTH_SHORT).show();
		}
	}
}
