package com.zenvira.xqshijie.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.dialog.LoadingDialog;
import com.zenvira.xqshijie.dialog.ToastUtil;

/**
 * Base of the app's screens. The subclass returns its layout from createContentView (or null when
 * it sets the content itself), receives the clicks it registers with setOnClickListener(this) in
 * onViewClick and the messages posted to handler in onMessage.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public Activity activity;
    public Context context;
    /** Display width in px. */
    public int screenWidth;
    public Handler handler;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onMessage(msg);
            }
        };
        // With no view returned the subclass sets its content (and may request window features)
        // after this, so nothing here may touch the window then.
        View contentView = createContentView();
        if (contentView != null) {
            setContentView(contentView);
            initView();
            initData();
        }
    }

    public abstract View createContentView();

    protected abstract void initView();

    protected void initData() {
    }

    protected abstract void onViewClick(View v);

    protected void onMessage(Message msg) {
    }

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    /**
     * Modal loading dialog; the back key closes it, an outside tap only when cancelOnTouchOutside.
     */
    public void showLoading(boolean cancelOnTouchOutside) {
        showLoadingDialog(cancelOnTouchOutside, null);
    }

    /**
     * The same dialog, but the back key does not close it.
     */
    public void showLoadingWithoutKey(boolean cancelOnTouchOutside) {
        showLoadingDialog(cancelOnTouchOutside, new BackKeyBlocker());
    }

    private void showLoadingDialog(boolean cancelOnTouchOutside, BackKeyBlocker keyListener) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, getString(R.string.base_loading_text), R.drawable.loading_anim_core);
        }
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        loadingDialog.setOnKeyListener(keyListener);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String text) {
        ToastUtil.makeToast(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
