/*
 * Shows the result of a partial payment: this payment, the order number, the project, the total
 * paid so far and the remaining amount. All of these are read as text from the order extra filled
 * in by OrderPayActivity. The continue button reopens OrderPayActivity with that order so more can
 * be paid. The title back button and system back go to MyOrderActivity, and every path finishes
 * this page.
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
import com.zenvira.xqshijie.widget.TitleView;

/**
 * 订单支付成功页面
 */
public class PaySuccessActivity extends BaseActivity {

    @Override
    public View createContentView() {

        View view = LayoutInflater.from(this).inflate(R.layout.activity_pay_success, null);

        titleView = (TitleView) view.findViewById(R.id.title);
        payMoneyView = (TextView) view.findViewById(R.id.tv_success_money);
        orderNumberView = (TextView) view.findViewById(R.id.tv_success_order_number);
        projectNameView = (TextView) view.findViewById(R.id.tv_success_project_name);
        paidView = (TextView) view.findViewById(R.id.tv_success_pay_paid);
        waitPayView = (TextView) view.findViewById(R.id.tv_success_wait_pay);
        payButton = (Button) view.findViewById(R.id.btn_success_pay);


        titleView.setLeftImageOnClickListener(this);
        payButton.setOnClickListener(this);
        return view;
    }

    private TitleView titleView;
    /**
     * 本次支付金额
     */
    private TextView payMoneyView;
    /**
     * 订单编号
     */
    private TextView orderNumberView;
    /**
     * 项目名称
     */
    private TextView projectNameView;
    /**
     * 已付款
     */
    private TextView paidView;
    /**
     * 待付款
     */
    private TextView waitPayView;
    private Button payButton;


    /**
     * Holds orderPayPrice, orderAllpayPrice and orderSurplus already formatted, for example 20, 50
     * and 50 after paying 20 of 70 with 30 paid before.
     */
    private OrderBean order;
    private Intent intent;

    @Override
    public void initView() {

        order = (OrderBean) getIntent().getSerializableExtra("order");

        // Without the order extra, every view keeps its layout default.
        if (order != null) {

            payMoneyView.setText(order.orderPayPrice);

            orderNumberView.setText(order.orderNum);

            projectNameView.setText(order.projectName);

            paidView.setText(order.orderAllpayPrice);

            waitPayView.setText(order.orderSurplus);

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

            case R.id.btn_success_pay:

                //继续支付
                intent = new Intent(this, OrderPayActivity.class);
                // The order goes back so OrderPayActivity reloads the detail and recomputes the
                // remaining amount from the server response, not from orderSurplus.
                intent.putExtra("order", order);
                startActivity(intent);
                finish();
        }
    }


    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
    }

    @Override
    public void onBackPressed() {
        // Back leads to the order list rather than the payment page that was already finished.
        intent = new Intent(this, MyOrderActivity.class);
        startActivity(intent);
        finish();
    }

}
