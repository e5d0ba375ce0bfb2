/*
 * Shows download progress while UpdateAppService runs, driven by DownloadProgressEvent over
 * EventBus between registration in onCreate and unregistration in onDestroy. The FORCE extra
 * decides whether the screen can be left. A forced update ("1") ignores outside touches, stays
 * open after completion and turns Back into a quit prompt. Codes follow DownloadHandler: -1 is a
 * failure, 0 to 99 is progress, and 100 or more is complete.
 */
package com.zenvira.xqshijie.appupdate;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UpdateAppProgressDialogActivity extends BaseActivity {
    /** 显示进度的信息 */
    private TextView tvProgressTitle;
    /** 进度条 */
    private ProgressBar progressBar;
    /**是否强制更新*/
    private String forceValue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_update_app_progress_dialog);
        initView();
        // A missing or empty extra counts as "0", meaning not forced.
        forceValue = getIntent().getStringExtra("FORCE");
        if(StringUtils.isEmpty(forceValue)){
            forceValue = "0";
        }
        if("1".equals(forceValue)){
            setFinishOnTouchOutside(false);
        }
        // Registered after the views are looked up, so events never reach unset views.
        EventBus.getDefault().register(this);
    }

    protected void initView() {
        tvProgressTitle = (TextView) findViewById(R.id.tv_update_app_progress_title);
        progressBar = (ProgressBar) findViewById(R.id.pb_updata_progress);
    }


    @Override
    public void initData() {
    }

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Subscribe
    public void onDownloadProgress(DownloadProgressEvent event) {
        // -2 is the event's default; the screen closes almost at once (1 ms).
        if (event.progress == -2) {//初始化
            delayFinish(1);
        } else if (event.progress == -1) {
            //下载失败
            tvProgressTitle.setText("\u4e0b\u8f7d\u5931\u8d25");
            progressBar.setVisibility(View.GONE);
            // After a failure the screen closes after 2 s, forced or not.
            delayFinish(2000);
        } else if (event.progress >= 0 && event.progress < 100) {//开始下载
            progressBar.setVisibility(View.VISIBLE);
            tvProgressTitle.setText(getResources().getString(R.string.begin_download_now));
            // Not every percent arrives, because DownloadThread sends only multiples of 4, 7 or
            // 10.
            progressBar.setProgress(event.progress);
        } else {//下载完成
            progressBar.setVisibility(View.VISIBLE);
            tvProgressTitle.setText(getResources().getString(R.string.updte_iscomplete));
            progressBar.setProgress(event.progress);
            // A forced update stays on the completion screen; any other closes after 2 s.
            if (!StringUtils.isEmpty(forceValue) && "1".equals(forceValue)) {

            } else {
                delayFinish(2000);
            }
        }
    }

    /**
     * 延时finish Activity
     * @param ms 延时毫秒数
     */
    private void delayFinish(long ms) {
        // The Handler is created on the main looper because activity callbacks run there, so
        // finish() also runs on the UI thread.
        new Handler().postDelayed(new FinishActivityTask(UpdateAppProgressDialogActivity.this), ms);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so a destroyed screen receives no events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // When the update is forced, Back never closes the screen directly: confirming the prompt
        // exits the app through ConfirmClickListener, and cancelling only dismisses the prompt.
        if (!StringUtils.isEmpty(forceValue) && "1".equals(forceValue)) {
            new AlertDialog.Builder(
                    UpdateAppProgressDialogActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                    .setTitle(getResources().getString(R.string.app_dialog_info))
                    .setMessage(getResources().getString(R.string.app_quit))
                    .setPositiveButton(getResources().getString(R.string.determine), new ConfirmClickListener(UpdateAppProgressDialogActivity.this))
                    .setNegativeButton(
                            getResources().getString(R.string.btn_cancel_sting),
                            new CancelClickListener(UpdateAppProgressDialogActivity.this)).show();
        } else {
            super.onBackPressed();
        }
    }
}
