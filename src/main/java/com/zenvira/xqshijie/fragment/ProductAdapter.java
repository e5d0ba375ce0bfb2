/*
 * Binds one product row of the home list from a DatasBean: name, formatted total price,
 * struck-through unit price, cover image, the two expected returns and a buy button. convert runs
 * for each row the list shows, and each run attaches a new BuyClickListener tied to that row's
 * item. On a recycled button this replaces the old listener, so a tap never acts on the previous
 * product. The adapter keeps the fragment only to reach its activity, resources and toasts.
 */
package com.zenvira.xqshijie.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.base.ItemAdapter;
import com.zenvira.xqshijie.base.ViewHolder;
import com.zenvira.xqshijie.data.response.YltProductResponse;
import com.zenvira.xqshijie.util.ImageLoader;
import com.zenvira.xqshijie.util.NumberFormatter;
import com.zenvira.xqshijie.util.StringUtils;

import java.util.List;

class ProductAdapter extends ItemAdapter<YltProductResponse.DatasBean> {

    /**
     * Owning fragment; BuyClickListener reaches its activity and showToast through this field.
     */
    final YltHomeFragment host;

    ProductAdapter(YltHomeFragment host, Context context, int layoutId, List<YltProductResponse.DatasBean> data) {
        super(context, layoutId, data);
        this.host = host;
    }

    @Override
    public void convert(ViewHolder holder, YltProductResponse.DatasBean item) {
        TextView name = (TextView) holder.getView(R.id.tv_ylthomepage_itemname);
        name.setText(item.mProjectName);
        TextView price = (TextView) holder.getView(R.id.tv_ylthomepage_itemprivce);
        // Each optional field is set only when non-empty; otherwise the view, which may be
        // recycled, is cleared.
        if (!StringUtils.isEmpty(item.mHousePrice)) {
            // The raw string is passed through NumberFormatter only after the emptiness check, so
            // the formatter never sees an empty value.
            price.setText(NumberFormatter.formatNumber(item.mHousePrice));
        } else {
            price.setText("");
        }

        TextView unitPrice = (TextView) holder.getView(R.id.tv_ylthomepage_itemunitprice);
        // The unit price is always struck through; the other paint flags (anti-alias) are kept.
        unitPrice.getPaint().setFlags(unitPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (!StringUtils.isEmpty(item.mUnitPrice)) {
            // The text is the money string followed by the formatted unit price, all of it crossed
            // out by the flag above.
            unitPrice.setText(host.getActivity().getResources().getString(R.string.money)
                    .concat(NumberFormatter.formatNumber(item.mUnitPrice)));
        } else {
            unitPrice.setText("");
        }

        ImageView leftImage = (ImageView) holder.getView(R.id.iv_ylthomepage_leftimg);

        // The default product drawable is the placeholder while the cover loads.
        ImageLoader.getInstance().loadImageOrLocalFile(host.getActivity(), item.mProjectCover, leftImage,
                R.drawable.ic_ylt_productdefault);

        // Both expected returns get the yuan suffix.
        TextView yearEarningOne = (TextView) holder.getView(R.id.tv_ylt_expected_earning_one);
        if (!StringUtils.isEmpty(item.mExpectedReturn)) {
            yearEarningOne.setText(NumberFormatter.formatNumber(item.mExpectedReturn).concat(host.activity.getResources().getString(R.string.yuan_string)));
        } else {
            yearEarningOne.setText("");
        }

        TextView yearEarningTwo = (TextView) holder.getView(R.id.tv_ylt_expected_earning_two);

        if (!StringUtils.isEmpty(item.mExpectedReturn2)) {

            yearEarningTwo.setText(NumberFormatter.formatNumber(item.mExpectedReturn2).concat(host.activity.getResources().getString(R.string.yuan_string)));

        } else {
            yearEarningTwo.setText("");
        }

        Button buyNow = (Button) holder.getView(R.id.btn_ylt_buy_rightnow);
        // Binding a new listener here replaces the one a recycled button carried for another item.
        buyNow.setOnClickListener(new BuyClickListener(this,item));

    }
}
