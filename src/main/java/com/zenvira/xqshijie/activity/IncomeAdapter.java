/*
 * List adapter for the income screen that fills each row from a MyWalletResponse.Cashs item, using
 * the layout passed to the constructor.
 */
package com.zenvira.xqshijie.activity;

import android.content.Context;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.base.ItemAdapter;
import com.zenvira.xqshijie.base.ViewHolder;
import com.zenvira.xqshijie.data.response.MyWalletResponse;

import java.util.List;

class IncomeAdapter extends ItemAdapter<MyWalletResponse.Cashs> {

    final IncomeActivity activity;

    IncomeAdapter(IncomeActivity activity, Context context, int layoutId, List<MyWalletResponse.Cashs> datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder viewHolder, MyWalletResponse.Cashs cashs) {
        // The income count view shows mCashReturn and the time view shows mIdentityId; setText
        // returns the holder, so the calls chain.
        viewHolder.setText(R.id.tv_income_count, cashs.mCashReturn)
                .setText(R.id.tv_income_time, cashs.mIdentityId);
    }
}
