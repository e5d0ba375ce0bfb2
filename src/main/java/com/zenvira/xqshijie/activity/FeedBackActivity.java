/*
 * Collects a feedback message, plus a phone number when none is saved, and submits it through
 * FeedbackPresenter. initView reads the stored member id, the mobile and the intent's mark extra;
 * these decide the title, whether the phone field shows and which user id is sent. Tapping submit
 * copies the inputs into fields, submitFeedback validates them and requestFeedback sends them. The
 * answer arrives in onSuccess or onFailure, and the screen closes only on result 01.
 */
package com.zenvira.xqshijie.activity;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.api.FeedbackPresenter;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.data.response.LoginResponse;
import com.zenvira.xqshijie.dialog.ToastUtil;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.util.PhoneUtils;
import com.zenvira.xqshijie.util.PreferenceUtils;
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.widget.TitleView;

public class FeedBackActivity extends BaseActivity implements
        ResponseCallback {
    static final int MAX_LINES = 12;

    private Button submitButton;
    EditText contentEdit;
    private EditText phoneEdit;
    private TitleView titleView;

    /**
     * Starts as the saved mobile and is replaced by the typed number only when the phone field is
     * visible.
     */
    private String phone = "";
    /**
     * Set to '0' when no member id is saved, so the request always carries an id.
     */
    private String userId;
    /**
     * A value of '1' switches the title to the leave-a-message text.
     */
    private String mark="";
    private FeedbackPresenter feedbackPresenter;

    private String content;
    TextWatcher contentWatcher = new FeedBackTextWatcher(this);

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(this).inflate(
                R.layout.activity_feedback, null);
        contentEdit = (EditText) view
                .findViewById(R.id.et_feedback_content);
        phoneEdit = (EditText) view.findViewById(R.id.et_phone_number);
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        titleView = (TitleView) view.findViewById(R.id.title);

        // 注册点击监听
        submitButton.setOnClickListener(this);

        // 注册EditText内容变化监听
        contentEdit.addTextChangedListener(contentWatcher);
        return view;
    }

    @Override
    public void initView() {
        String id = PreferenceUtils.getInstance(this).getString(
                "member_id", "");
        phone = PreferenceUtils.getInstance(this).getString(
                "member_mobile");
        mark=getIntent().getStringExtra("mark");
        if(!StringUtils.isEmpty(mark)&&mark.equals("1")){
            titleView.setTitle(getString(R.string.leave_a_message));
        }

        // The phone field is shown only when no mobile is saved; for example, a user with an empty
        // mobile preference sees it and must type a number.
        if (StringUtils.isEmpty(phone)) {
            phoneEdit.setVisibility(View.VISIBLE);
        } else {
            phoneEdit.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(id)) {
            userId = "0";
        } else {
            userId = id;
        }
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Content is read fresh on every tap; phone is overwritten only if its field is
                // visible, and otherwise the saved mobile is kept.
                content = contentEdit.getText().toString();
                if (phoneEdit.getVisibility() == View.VISIBLE) {
                    phone = phoneEdit.getText().toString();
                }
                submitFeedback();
                break;
        }

    }

    /**
     * Validates in the order content, phone presence, then phone format via
     * PhoneUtils.isValidPhone; the first failure shows a toast and returns before any request is
     * made.
     */
    public void submitFeedback() {
        if (StringUtils.isEmpty(content)) {
            ToastUtil.makeToast(this, getString(
                    R.string.feedback_can_not_be_empty),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(phone)) {
            ToastUtil.makeToast(this, getString(
                    R.string.please_enter_phone_info),
                    Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (!StringUtils.isEmpty(phone)) {
                boolean isLegitimate = PhoneUtils.isValidPhone(phone);

                if (!isLegitimate) {
                    ToastUtil.makeToast(this,
                            getString(R.string.the_phone_number_is_not_legitimate),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        // 提交意见反馈
        requestFeedback();
    }

    /**
     * 提交意见反馈
     */
    private void requestFeedback() {
        // Loading is dismissed in both callbacks; the presenter is created on the first submit and
        // reused for later ones.
        showLoading(false);

        if (feedbackPresenter == null) {
            feedbackPresenter = new FeedbackPresenter(this);
        }
        feedbackPresenter.submitFeedback(this, content, phone, userId);
    }

    @Override
    public void onSuccess(String type, Object response) {
        dismissLoading();
        // The feedback response is read as a LoginResponse; 01 shows the success toast and closes
        // the screen, and any other result shows the server message and keeps the input for
        // another try.
        if (type.equals("/sys/addFeedback")) {
            LoginResponse submitFeedbackResponse = (LoginResponse) response;
            if (submitFeedbackResponse.mResult.equals("01")) {
                ToastUtil.makeToast(this, getString(R.string.feedback_success),
                        Toast.LENGTH_SHORT).show();
                finish();
            } else {
                ToastUtil.makeToast(this,
                        submitFeedbackResponse.mMsg,
                        Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onFailure(String type, Throwable t, boolean errorResponse) {
        dismissLoading();

        // Only the feedback path shows a toast; the screen stays open so the user can resubmit.
        if (type.equals("/sys/addFeedback")) {
            ToastUtil.makeToast(this,
                    getString(R.string.network_requests_fail),
                    Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onRequestDone(String type) {
    }
}
