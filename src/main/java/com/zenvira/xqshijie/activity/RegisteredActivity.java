/*
 * Registration screen that also serves as a set-password screen when the "result" extra is "05";
 * the phone number comes from the "mPhone" extra. The picture captcha is checked locally against
 * RandomCodeView's text before an SMS code is requested and again on submit. Submit then validates
 * the SMS code and password, encrypts the password and calls AccountApi.register. Responses come
 * back through onSuccess and onFailure, which tell the SMS request and the register request apart
 * by URL path. The register button is enabled only while the phone has more than 5 characters, the
 * password and captcha more than 3 each, and the agreement is checked. After success LoginActivity
 * is opened for a result, and onActivityResult then finishes this screen.
 */
package com.zenvira.xqshijie.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.api.AccountApi;
import com.zenvira.xqshijie.data.response.LoginResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.dialog.ToastUtil;
import com.zenvira.xqshijie.util.PasswordEncrypter;
import com.zenvira.xqshijie.util.PreferenceUtils;
import com.zenvira.xqshijie.util.SmsCountdownButton;
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.widget.RandomCodeView;
import com.zenvira.xqshijie.widget.TitleView;
import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册界面
 */
public class RegisteredActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, ResponseCallback {

    private TitleView titleView;
    EditText smsCodeEdit;                  //短信验证码
    private Button smsButton;                      //发送验证码
    EditText captchaEdit;                  //图形验证码
    RandomCodeView randomCodeView;         //随机验证码view
    EditText pwdEdit;                      //密码
    private ImageView pwdToggle;                   //密码可见性
    Button registerButton;                 //注册
    private LinearLayout protocolLayout;          //注册协议布局
    private CheckBox agreeBox;                     //同意协议
    private TextView agreementText;               //注册协议
    TextView smsHintText;                      //已发送验证码提示

    private AccountApi userService;
    /**
     * Replaced in initView by the "mPhone" extra; if that extra is null, phoneLengthCount stays 0
     * and the register button can never enable.
     */
    private String phone = "";
    private String smsCodeInput = "";
    /**
     * Re-read from the captcha field just before each checkCaptcha call.
     */
    private String captchaInput;
    private String password = "";
    /**
     * The value "05" switches the screen to set-password mode in initView and changes the success
     * toast in onSuccess.
     */
    private String resultType;                             // 是设置密码还是注册
    private boolean pwdHidden = true;                      //密码可见性
    /**
     * The three length counters and agreed together decide the register button's enabled state.
     */
    int pwdLengthCount = 0;
    int phoneLengthCount = 0;
    int captchaLengthCount = 0;
    /**
     * Starts true, so until the checkbox changes, agreement does not block enabling.
     */
    boolean agreed = true;                 //是否同意注册协议

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(RegisteredActivity.this).inflate(R.layout.activity_registered, null);
        titleView = (TitleView) view.findViewById(R.id.title);
        smsCodeEdit = (EditText) view.findViewById(R.id.et_registered_sms);
        smsButton = (Button) view.findViewById(R.id.btn_registered_sms);
        captchaEdit = (EditText) view.findViewById(R.id.et_registered_code);
        randomCodeView = (RandomCodeView) view.findViewById(R.id.rc_registered_code);
        pwdEdit = (EditText) view.findViewById(R.id.et_registered_pwd);
        pwdToggle = (ImageView) view.findViewById(R.id.iv_registered_pwd);
        registerButton = (Button) view.findViewById(R.id.btn_registered_registered);
        protocolLayout = (LinearLayout) view.findViewById(R.id.ll_registered_protocol);
        agreeBox = (CheckBox) view.findViewById(R.id.cb_registered_agree);
        agreementText = (TextView) view.findViewById(R.id.tv_registered_xqsj);
        smsHintText = (TextView) view.findViewById(R.id.tv_registered_codesms);

        smsButton.setOnClickListener(this);
        pwdToggle.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        agreeBox.setOnCheckedChangeListener(this);

        // smsCodeWatcher does nothing, so the SMS code length plays no part in enabling the
        // register button.
        smsCodeEdit.addTextChangedListener(smsCodeWatcher);
        pwdEdit.addTextChangedListener(pwdWatcher);
        captchaEdit.addTextChangedListener(captchaWatcher);

        return view;
    }

    @Override
    public void initView() {
        phone = getIntent().getStringExtra("mPhone");
        // Seeds the phone length, since no watcher tracks the phone; it is fixed for this screen.
        phoneLengthCount = phone == null ? 0 : phone.length();
        resultType = getIntent().getStringExtra("result");
        if (!(StringUtils.isEmpty(resultType))) {
            // Set-password mode: new title and button text, and the agreement row is hidden.
            if (resultType.equals("05")){
                titleView.setTitle(getString(R.string.set_pwd));
                registerButton.setText(getString(R.string.determine));
                protocolLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_registered_sms:                                                     //获取短信验证码
                captchaInput = captchaEdit.getText().toString();

                // The SMS request and the countdown both start only if the captcha matches, and
                // the countdown starts whether or not the request later succeeds.
                if (checkCaptcha()) {
                    sendSms();
                    new SmsCountdownButton(smsButton, 0xff1bb2cd, 0xffd2d2d2).start();
                }
                break;
            case R.id.iv_registered_pwd:                                          //密码明文切换
                // Changing the input type moves the cursor, so it is put back at the end of the
                // text each time.
                String text = pwdEdit.getText().toString();
                if (pwdHidden) {
                    pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwdEdit.setSelection(text.length());
                    pwdToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_eyes));
                    pwdHidden = false;
                } else {
                    pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pwdEdit.setSelection(text.length());
                    pwdToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_eyes_closed));
                    pwdHidden = true;
                }
                break;
            case R.id.btn_registered_registered:                                   //注册或者设定密码
                // All three inputs are read fresh on each tap, so the field (not an earlier
                // encrypted value) is what gets encrypted.
                smsCodeInput = smsCodeEdit.getText().toString();
                captchaInput = captchaEdit.getText().toString();
                password = pwdEdit.getText().toString();

                // The captcha is checked again here, so it is still required even after the SMS
                // code was sent.
                if (checkCaptcha()) {
                    submitRegistration();
                }
                break;
            case R.id.tv_registered_xqsj:                                          //注册协议
                // Opens the agreement page in WebViewActivity, passing the "url" and "title"
                // extras.
                Intent intent = new Intent(RegisteredActivity.this, WebViewActivity.class);
                intent.putExtra("url", ApiConfig.REGISTER_AGREEMENT_URL);
                intent.putExtra("title", getString(R.string.xqsj_registration_agreement));
                startActivity(intent);
                break;
        }
    }

    /**
     * 提交注册
     */
    private void submitRegistration() {
        // Checks run in order: empty SMS code, then empty password, then
        // StringUtils.isValidPassword; the first failure shows a message and stops. Only when all
        // pass is the password replaced by its encrypted form and sent.
        final MessageDialog dialog = new MessageDialog(this);
        if (StringUtils.isEmpty(smsCodeInput)) {
            ToastUtil.makeToast(RegisteredActivity.this, getString(R.string.please_enter_verification_code), Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(password)) {
            ToastUtil.makeToast(RegisteredActivity.this, getString(R.string.please_enter_your_password), Toast.LENGTH_SHORT).show();
        } else if (!StringUtils.isValidPassword(password)) {
            dialog.showTitle(false)
                    .cornerRadius(5)
                    .contentGravity(Gravity.CENTER)
                    .content(getString(R.string.the_password_is_6_to_18_digits_and_letters))
                    .buttonCount(1)
                    .show();
            dialog.setButtonListeners(new DialogButtonListener[]{new DialogButtonListener() {
                @Override
                public void onAction() {
                    dialog.dismiss();
                }
            }});
        } else {
            password = PasswordEncrypter.encrypt(password, this);
            doRegister();
        }
    }


    /**
     * An empty captcha gives a toast. A mismatch under case-sensitive equals gives a dialog whose
     * button also refreshes the captcha image, so the user must type the new code.
     */
    public boolean checkCaptcha() {
        if (StringUtils.isEmpty(captchaInput)) {
            ToastUtil.makeToast(RegisteredActivity.this,
                    getString(R.string.please_enter_the_captcha_code), Toast.LENGTH_SHORT).show();
            return false;
        } else if (!captchaInput.equals(randomCodeView.getRandomText())) {
            final MessageDialog dialog = new MessageDialog(this);
            dialog.showTitle(false)
                    .cornerRadius(5)
                    .contentGravity(Gravity.CENTER)
                    .content(getString(R.string.captcha_Incorrect))
                    .buttonCount(1)
                    .show();
            dialog.setButtonListeners(new DialogButtonListener[]{new DialogButtonListener() {
                @Override
                public void onAction() {
                    dialog.dismiss();
                    randomCodeView.refresh();
                }
            }});
            return false;
        }
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Same enabling rule as the watchers: for example, phone 11, password 4 and captcha 4 with
        // agreed enables the button; a 3-character password disables it.
        agreed = isChecked;
        if (phoneLengthCount > 5 && pwdLengthCount > 3 && captchaLengthCount > 3 && agreed)   //手机号输入6位以上
            registerButton.setEnabled(true);
        else
            registerButton.setEnabled(false);
    }

    /**
     * 监听短信验证码输入
     */
    TextWatcher smsCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 监听图形验证码输入
     */
    TextWatcher captchaWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Recomputes the enabling rule on every captcha edit.
            captchaLengthCount = s.length();
            if (captchaLengthCount > 3 && phoneLengthCount > 5 && pwdLengthCount > 3 && agreed)   //手机号输入6位以上
                registerButton.setEnabled(true);
            else
                registerButton.setEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 监听密码输入
     */
    TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            pwdLengthCount = s.length();
            // Below 6 characters the visibility toggle is hidden but keeps its space in the
            // layout.
            if (pwdLengthCount < 6) {           //短于6位之前，始终关闭可见性按钮
                pwdToggle.setVisibility(View.INVISIBLE);
            } else {
                if (pwdToggle.getVisibility() == View.INVISIBLE) {       //长于6位
                    pwdToggle.setVisibility(View.VISIBLE);
                }
            }
            // Recomputes the enabling rule on every password edit.
            if (pwdLengthCount > 3 && phoneLengthCount > 5 && captchaLengthCount > 3 && agreed)   //手机号输入6位以上
                registerButton.setEnabled(true);
            else
                registerButton.setEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 请求发送验证码
     */
    private void sendSms() {
        // One AccountApi instance is created lazily and shared by sendSms and doRegister.
        if (userService == null) {
            userService = new AccountApi(this);
        }
        userService.sendRegisterSms(this, phone);
    }

    /**
     * 执行注册操作
     */
    private void doRegister() {
        // Loading is shown only for registration; onSuccess and onFailure dismiss it.
        showLoading(false);
        if (userService == null) {
            userService = new AccountApi(this);
        }
        userService.register(this, phone, password, smsCodeInput);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1:
                setResult(1);                            //回传登录界面
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(String url, Object obj) {
        dismissLoading();
        if (url.equals("/validateCode/sendSmsOnRegister")) {
            LoginResponse response = (LoginResponse) obj;
            if (response.mResult.equals("01")) {
                smsHintText.setVisibility(View.VISIBLE);
                smsHintText.setText(getString(R.string.sent_verification_code) + phone);
                // The TimerTask runs off the UI thread, so hiding the hint after 5000 ms goes
                // through runOnUiThread.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        RegisteredActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                smsHintText.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }, 5000);
            } else {
                ToastUtil.makeToast(RegisteredActivity.this, response.mMsg, Toast.LENGTH_SHORT).show();
            }
        } else if (url.equals("/member/register")) {
            LoginResponse response = (LoginResponse) obj;
            if (response.mResult.equals("01")) {
                // Copies the stored "newPwdCode" value to "pwdCode".
                String pwdCode = PreferenceUtils.getInstance(this).getString("newPwdCode");
                PreferenceUtils.getInstance(this).putString("pwdCode", pwdCode);
                if (!(StringUtils.isEmpty(resultType)) && resultType.equals("05")) {
                    ToastUtil.makeToast(RegisteredActivity.this, getString(R.string.password_has_been_set), Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtil.makeToast(RegisteredActivity.this, getString(R.string.registration_success), Toast.LENGTH_SHORT).show();
                }
                Intent intent = new Intent(RegisteredActivity.this, LoginActivity.class);
                intent.putExtra("mPhone", phone);
                // Request code 2; the result from LoginActivity is handled in onActivityResult.
                startActivityForResult(intent, 2);
            } else {
                ToastUtil.makeToast(RegisteredActivity.this, response.mMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(String url, Throwable throwable, boolean flag) {
        // Both known paths show the same network-failure toast; other paths only dismiss loading.
        dismissLoading();
        if (url.equals("/validateCode/sendSmsOnRegister")) {
            ToastUtil.makeToast(RegisteredActivity.this, getString(R.string.network_requests_fail), Toast.LENGTH_SHORT).show();
        } else if (url.equals("/member/register")) {
            ToastUtil.makeToast(RegisteredActivity.this, getString(R.string.network_requests_fail), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinished(String url) {

    }
}
