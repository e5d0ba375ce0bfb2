/*
 * Lets the user confirm a refund for the order id passed in the launching intent, or leave through
 * the continue-share button. Confirming shows loading and sends one RefundApi request, whose
 * answer arrives in onSuccess or onFailure on this activity. Result 01 opens a one-button dialog
 * marked not cancelable; result 04 shows the server message and makes the confirm text
 * unclickable; any other result or a failure shows a network-error toast.
 */
package com.zenvira.xqshijie.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.api.RefundApi;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.data.response.ApplyRefundResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.widget.dialog.DialogButtonListener;
import com.zenvira.xqshijie.widget.dialog.MessageDialog;

public class ConfirmRefundsActivity extends BaseActivity implements ResponseCallback {

    private String orderId;

    private TextView confirmRefundText;
    private TextView shareText;


    @Override
    public View createContentView() {
        // Read before inflation; orderId is sent unchanged with every refund request.
        orderId = getIntent().getStringExtra("order_id");
        View v = LayoutInflater.from(this).inflate(R.layout.activity_refunds, null);
        bindViews(v);

        return v;
    }

    private void bindViews(View v) {
        confirmRefundText = (TextView) v.findViewById(R.id.tv_confirm_refunds);
        shareText = (TextView) v.findViewById(R.id.tv_continue_share);

        confirmRefundText.setOnClickListener(this);
        shareText.setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            // Each tap creates a new RefundApi and sends another request; either callback
            // dismisses the loading indicator.
            case R.id.tv_confirm_refunds:
                showLoading(false);
                RefundApi refundApi = new RefundApi(this);
                refundApi.applyRefund(this, orderId);
                break;
            // Continue-share just closes the screen without any request.
            case R.id.tv_continue_share:
                finish();
                break;
        }
    }

    private void finishWithBroadcast() {
        Intent intent = new Intent();
        intent.setAction("action.finish");
        sendBroadcast(intent);
        finish();
    }

    private void showSuccessDialog() {
        MessageDialog dialog = new MessageDialog(activity);
        // Built with one button and marked not cancelable; the button's listener is attached only
        // after show().
        dialog.showTitle(true).buttonCount(1).setTitle(getString(R.string.refund_request_has_been_submitted))
                .setTitleTextSize(16.0F).cornerRadius(5.0F)
                .contentGravity(Gravity.CENTER).content(getString(R.string.your_refund_has_been_submitted))
                .buttonCount(1).setCancelable(false);
        dialog.show();
        dialog.setButtonListeners(new DialogButtonListener[]{new ConfirmRefundsCloseAction(this, dialog)});
    }

    @Override
    public void onSuccess(String type, Object response) {
        dismissLoading();
        ApplyRefundResponse applyRefundResponse = (ApplyRefundResponse) response;

        // A null response only dismisses loading, with no message.
        if (applyRefundResponse != null) {
            if (applyRefundResponse.mResult.equals("01")) {
                showSuccessDialog();
            } else if (applyRefundResponse.mResult.equals("04")) {
                Toast.makeText(this, applyRefundResponse.mMsg, Toast.LENGTH_SHORT).show();
                // Result 04 greys the confirm text and stops it taking clicks, so the refund
                // cannot be requested again from this screen.
                confirmRefundText.setBackgroundColor(ContextCompat.getColor(this, R.color.mc_page_boundary_color));
                confirmRefundText.setClickable(false);
            } else {
                Toast.makeText(this, getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onFailure(String type, Throwable t, boolean errorResponse) {
        dismissLoading();
        // Every failure, whatever the request type, shows the same network-error toast.
        Toast.makeText(this,getString(R.string.net_error),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestDone(String type) {

    }
}
