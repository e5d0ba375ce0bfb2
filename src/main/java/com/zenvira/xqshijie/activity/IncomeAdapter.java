package com.zenvira.xqshijie.activity;

import android.content.Context;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.data.response.MyWalletResponse;

import java.util.List;

class IncomeAdapter extends com.b.a.d<MyWalletResponse.Cashs> {

    final IncomeActivity activity;

    /**
     * context, layoutId and datas all go straight to the superclass.
     */
    IncomeAdapter(IncomeActivity activity, Context context, int layoutId, List<MyWalletResponse.Cashs> datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void a(com.b.a.a_2 viewHolder, MyWalletResponse.Cashs cashs) {
        // Each row puts mCashReturn into tv_income_count and mIdentityId into tv_income_time,
        // chained on one holder.
        viewHolder.a(R.id.tv_income_count, cashs.mCashReturn)
                .a(R.id.tv_income_time, cashs.mIdentityId);
    }
}
