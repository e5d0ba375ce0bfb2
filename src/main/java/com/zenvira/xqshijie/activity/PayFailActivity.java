/*
 * Shows why an Alipay payment did not succeed, using the payDes text and the order passed by
 * OrderPayActivity. The continue button reopens OrderPayActivity with the same order so payment
 * can be retried. The title back button and the system back key go to MyOrderActivity, and every
 * path finishes this page.
 */
package com.zenvira.xqshijie.activity;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.data.bean.OrderBean;
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.widget.TitleView;

/**
 * 订单支付失败页面
 */
public class PayFailActivity extends BaseActivity {

    @Override
    public View createContentView() {

        View view = LayoutInflater.from(this).inflate(R.layout.activity_pay_fail, null);

        initViews(view);

        return view;
    }

    private TitleView titleView;
    private TextView reasonView;
    private Button continueButton;

    /**
     * Kept only to hand back to OrderPayActivity on retry.
     */
    private OrderBean order;
    private String payDescription;

    private Intent intent;


    private void initViews(View view) {

        titleView = (TitleView) view.findViewById(R.id.title);
        reasonView = (TextView) view.findViewById(R.id.tv_pay_fail_reason);
        continueButton = (Button) view.findViewById(R.id.btn_pay_fail_continue);

        titleView.setLeftImageOnClickListener(this);
        continueButton.setOnClickListener(this);

    }

    @Override
    public void initView() {

        order = (OrderBean) getIntent().getSerializableExtra("order");

        payDescription = getIntent().getStringExtra("payDes");

        // Without a description, the layout's default reason text stays.
        if (!StringUtils.isEmpty(payDescription)) {
            reasonView.setText(payDescription);
        }
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {

            case R.id.ll_common_title_TV_left:
                intent = new Intent(this, MyOrderActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_pay_fail_continue:
                intent = new Intent(this, OrderPayActivity.class);
                // Passing the order back lets OrderPayActivity read its orderID and request the
                // detail again; without it no detail is loaded there.
                intent.putExtra("order", order);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
    }

    @Override
    public void onBackPressed() {
        // Back skips the payment screens and lands on the order list.
        intent = new Intent(this, MyOrderActivity.class);
        startActivity(intent);
        finish();
    }
}
