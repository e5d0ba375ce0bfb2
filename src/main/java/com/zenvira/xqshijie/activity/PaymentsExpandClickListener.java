package com.zenvira.xqshijie.activity;

import android.view.View;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.util.ListViewUtil;

/**
 * expand click
 *
 */
class PaymentsExpandClickListener implements View.OnClickListener {
    
    /**
     * activity
     */
    final MyOrderDetailsActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     */
    PaymentsExpandClickListener(MyOrderDetailsActivity activity) {
        this.activity = activity;
    }
    
    /**
     * paymentsExpanded switches between the full payment list and its first three entries. The
     * arrow and the list height follow every switch.
     */
    @Override
    public void onClick(View v) {
        if (!activity.paymentsExpanded) {
            activity.paymentsExpanded = true;
            activity.arrowImage.findViewById(R.id.iv_arrow).setBackgroundResource(R.drawable.up_arrow);
            activity.paymentAdapter.setData(activity.paymentListResponse.mPaymentsBean);
            // The height is recomputed after setData so it matches the new row count.
            ListViewUtil.setListViewHeightBasedOnChildren(activity.paymentListView);
        } else {
            activity.paymentsExpanded = false;
            activity.arrowImage.findViewById(R.id.iv_arrow).setBackgroundResource(R.drawable.down_arrow);
            // subList(0, 3) needs at least three payments or it throws. For example, 5 payments
            // collapse to 3 shown.
            activity.paymentAdapter.setData(activity.paymentListResponse.mPaymentsBean.subList(0, 3));
            ListViewUtil.setListViewHeightBasedOnChildren(activity.paymentListView);
        }
    }
}
