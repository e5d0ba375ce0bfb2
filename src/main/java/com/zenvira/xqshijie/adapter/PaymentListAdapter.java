/*
 * Lists the payments made on an order. Each row shows the creation time, the amount with the money
 * prefix, and a success or failure label.
 */
package com.zenvira.xqshijie.adapter;

import android.content.Context;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.base.ItemAdapter;
import com.zenvira.xqshijie.base.ViewHolder;
import com.zenvira.xqshijie.data.response.MyOrderPaymentListResponse;
import com.zenvira.xqshijie.util.NumberFormatter;

public class PaymentListAdapter extends ItemAdapter<MyOrderPaymentListResponse.PaymentsBean> {

    private Context context;

    public PaymentListAdapter(Context context) {
        super(context, R.layout.adapter_my_order_pay_info);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, MyOrderPaymentListResponse.PaymentsBean item) {
        holder.setText(R.id.tv_pay_money_time, item.mCreateTime);
        holder.setText(R.id.tv_pay_money_count, context.getResources().getString(R.string.money) + NumberFormatter.formatNumber(item.mAmount));
        // Only TRADE_SUCCESS and TRADE_FINISHED count as paid; any other status, null included,
        // shows failure. Calling equals on the constant keeps a null status from throwing.
        if ("TRADE_SUCCESS".equals(item.mTradeStatus) || "TRADE_FINISHED".equals(item.mTradeStatus)) {
            holder.setText(R.id.tv_pay_status,context.getString(R.string.pay_success_title));
        } else {
            holder.setText(R.id.tv_pay_status,context.getString(R.string.pay_fail_title));
        }
    }
}
