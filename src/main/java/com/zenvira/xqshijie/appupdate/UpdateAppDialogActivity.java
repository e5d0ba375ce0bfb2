/*
 * Modal prompt that shows an UpdateAppResponse read from the KEY_UPDATE_BEAN extra. Confirming
 * tells UpdateAppService to start downloading and hands over to UpdateAppProgressDialogActivity
 * along with the force flag. Cancelling stops the service. A mUpdate_force of "1" removes the
 * cancel path, so the only way out is to update.
 */
package com.zenvira.xqshijie.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.data.response.UpdateAppResponse;

/**
 * App更新提示框
 *
 */
public class UpdateAppDialogActivity extends Activity implements View.OnClickListener {
    /**
     * 确定更新按钮
     */
    private Button btnOk;
    /**
     * 取消更新按钮
     */
    private Button btnCancel;
    /**
     * 更新提示内容
     */
    private TextView tvContent;
    /**
     * 取消和确定中间View
     */
    private View viewUpdate;
    private TextView tvTitle;
    private UpdateAppResponse updateResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so these calls come first.
        requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_update_app_dialog);
        // Touches outside the prompt do not dismiss it; only the buttons close it.
        setFinishOnTouchOutside(false);
        // Order matters: initView must look up the views before init writes into them, and the
        // buttons need to exist before listeners are set.
        initView();
        initListener();
        init();
    }

    private void init() {
        updateResponse = (UpdateAppResponse) getIntent().getExtras().get(UpdateConstants.KEY_UPDATE_BEAN);
        // The title is the message followed by the new version between the two bracket strings,
        // e.g. message, left bracket, version, right bracket.
        tvTitle.setText(updateResponse.mMsg + getResources().getString(R.string.dialog_updte_brackets_left) + updateResponse.mUpdate_version + getResources().getString(R.string.dialog_updte_brackets_right));
        tvTitle.getPaint().setFakeBoldText(true); // 加粗
        // Forced update: hiding the cancel button and the divider leaves only the confirm button.
        if ("1".equals(updateResponse.mUpdate_force)) {
            btnCancel.setVisibility(View.GONE);
            viewUpdate.setVisibility(View.GONE);
        }
        if (updateResponse.mUpdate_content != null) {
            tvContent.setText(updateResponse.mUpdate_content);
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        btnCancel = (Button) findViewById(R.id.btn_update_app_cancel);
        btnOk = (Button) findViewById(R.id.btn_update_app_ok);
        tvContent = (TextView) findViewById(R.id.tv_update_app_content);
        viewUpdate = findViewById(R.id.view_update);
        tvTitle = (TextView) findViewById(R.id.tv_update_app_title);
    }

    /**
     * 设置监听器
     */
    private void initListener() {
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_update_app_ok:
                //点击下载按钮，开始下载App
                UpdateAppManager.sendBooleanExtra(UpdateAppDialogActivity.this, UpdateConstants.KEY_UPDATE, UpdateConstants.DEFAULT_ENABLED);
                Intent intent = new Intent(UpdateAppDialogActivity.this,
                        UpdateAppProgressDialogActivity.class);
                // A null force value is passed on as "0", so the progress screen treats the update
                // as optional.
                intent.putExtra("FORCE", updateResponse.mUpdate_force != null ? updateResponse.mUpdate_force : "0");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_update_app_cancel:
                //取消更新。。并且停止服务
                UpdateAppManager.stopUpdate(UpdateAppDialogActivity.this);
                finish();
                break;
        }
    }
}
