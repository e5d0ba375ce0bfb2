/*
 * Settings screen that shows the app version and, only when the "login" preference is true, the
 * logout button and the change-password row. Taps open the feedback, address and change-password
 * screens, a market page for rating, or start a version check through UpdateAppManager. The
 * check's outcome arrives as a NetStateEvent over EventBus, registered in bindViews and
 * unregistered in onDestroy. Logout asks for confirmation in a dialog whose two actions are
 * SettingNoAction and SettingLogoutAction; logout() clears the stored login state, sets result 1
 * and finishes.
 */
package com.zenvira.xqshijie.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.appupdate.NetStateEvent;
import com.zenvira.xqshijie.appupdate.UpdateAppManager;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.dialog.ToastUtil;
import com.zenvira.xqshijie.util.AppUtils;
import com.zenvira.xqshijie.util.PreferenceUtils;
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.widget.TitleView;
import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity {

    private TitleView titleView;
    private Button exitButton;
    private TextView versionText;
    private TextView feedbackText;
    private TextView addressText;
    private TextView evaluationText;
    private RelativeLayout passwordLayout;
    private RelativeLayout versionLayout;

    /**
     * Read once in initView; it is not re-read when the user returns to this screen.
     */
    private boolean loggedIn;
    private String versionName;

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_setting, null);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        exitButton = (Button) view.findViewById(R.id.btn_exit_login);
        addressText = (TextView) view.findViewById(R.id.tv_address_list);
        passwordLayout = (RelativeLayout) view.findViewById(R.id.rl_change_password);
        versionLayout = (RelativeLayout) view.findViewById(R.id.rl_current_version);
        versionText = (TextView) view.findViewById(R.id.tv_current_version);
        feedbackText = (TextView) view.findViewById(R.id.tv_feedback);
        evaluationText = (TextView) view.findViewById(R.id.tv_for_our_evaluation);

        addressText.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
        feedbackText.setOnClickListener(this);
        evaluationText.setOnClickListener(this);
        exitButton.setOnClickListener(this);

        /* 注册事件 */
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        loggedIn = PreferenceUtils.getInstance(this).getBoolean("login");
        versionName = AppUtils.getVersionName();
        if (!StringUtils.isEmpty(versionName)) {
            // With an empty version name the text view keeps its layout text.
            versionText.setText("v"+ versionName);
        }
        if (loggedIn) {
            exitButton.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.VISIBLE);

        } else {
            // INVISIBLE rather than GONE, so the layout keeps the space of both views.
            exitButton.setVisibility(View.INVISIBLE);
            passwordLayout.setVisibility(View.INVISIBLE);//不可见，但是占位。
        }
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_feedback:                                            //意见反馈
                startActivity(new Intent(SettingActivity.this, FeedBackActivity.class));
                break;
            case R.id.tv_address_list:                                        //地址列表
                startActivity(new Intent(SettingActivity.this, AddressListActivity.class));
                break;
            case R.id.rl_current_version:                                 //检查版本更新
                // The loading indicator stays up until onUpdateStateEvent dismisses it.
                showLoading(false);
                UpdateAppManager.startUpdate(this);
                break;
            case R.id.rl_change_password:                                 //修改登录密码
                startActivity(new Intent(SettingActivity.this, ChangePwdActivity.class));
                break;
            case R.id.tv_for_our_evaluation:                               //为我们评分
                // Builds a market URI from this app's package name and offers it through a
                // chooser.
                Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(Intent.createChooser(rate, getString(R.string.acc_rate_us)));
                break;
            case R.id.btn_exit_login:                                         //退出登陆
                // Unlike the one-button dialogs, buttonCount is not set here; two listeners are
                // supplied, each given this activity and the dialog.
                final MessageDialog dialog = new MessageDialog(this);
                dialog.showTitle(false)
                        .cornerRadius(5)
                        .contentGravity(Gravity.CENTER)
                        .content(getString(R.string.ok_to_exit_the_landing))
                        .show();
                dialog.setButtonListeners(new DialogButtonListener[]{new SettingNoAction(this, dialog),
                        new SettingLogoutAction(this, dialog)});
                break;
        }
    }

    /* 退出登录（SettingLogoutAction 已清除会员信息） */
    void logout() {
        // Resets six preference keys, then returns result 1 to the caller before finishing.
        PreferenceUtils.getInstance(SettingActivity.this).putBoolean("login", false);     //清除登录状态
        PreferenceUtils.getInstance(SettingActivity.this).putBoolean("login_out", true);     //清除登录状态
        PreferenceUtils.getInstance(SettingActivity.this).putString("pwdCode", "");      //清除登陆参数
        PreferenceUtils.getInstance(SettingActivity.this).putString("username", "");     //清除用户名
        PreferenceUtils.getInstance(SettingActivity.this).putBoolean("pwdVisibled", false);            //清除密码可见性
        PreferenceUtils.getInstance(SettingActivity.this).putString("verbalPwd", "");    //清除明文密码
        setResult(1);
        finish();
    }

    /* 请求更新的事件回传，进行相应处理 */
    @Subscribe
    public void onUpdateStateEvent(NetStateEvent event) {
        // Loading is dismissed for every event. "cancel" shows a failure toast, "isnew" shows an
        // up-to-date dialog, and any other text, including null, does nothing more.
        dismissLoading();
        if ("cancel".equals(event.text)) {
            ToastUtil.makeToast(SettingActivity.this, getString(R.string.network_requests_fail), Toast.LENGTH_SHORT).show();
        } else if ("isnew".equals(event.text)) {
            final MessageDialog dialog = new MessageDialog(this);
            dialog.showTitle(false)
                    .cornerRadius(5)
                    .contentGravity(Gravity.CENTER)
                    .content(getString(R.string.app_is_currently_the_latest_version))
                    .buttonCount(1)
                    .show();
            dialog.setButtonListeners(new DialogButtonListener[]{new DialogButtonListener() {
                @Override
                public void onAction() {
                    dialog.dismiss();
                }
            }});
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in bindViews so events stop reaching this destroyed activity.
        super.onDestroy();

        /* 解注册事件 */
        EventBus.getDefault().unregister(this);
    }
}
