/*
 * Shows the page reached after an order payment, telling the user where cash benefits and physical
 * cards will go. Each time the page resumes, it reads the stored bank card and shipping address
 * from PreferenceUtils. When they are present, they replace the layout's default prompts. Clicking
 * those rows either shows a toast or opens the screen that adds the missing data, and both back
 * paths open MyOrderActivity and finish this page.
 */
package com.zenvira.xqshijie.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.base.BaseActivity;
import com.zenvira.xqshijie.dialog.ToastUtil;
import com.zenvira.xqshijie.util.PreferenceUtils;
import com.zenvira.xqshijie.util.StringUtils;
import com.zenvira.xqshijie.widget.TitleView;

/**
 * 线上线下 订单支付成功的银行卡实体卡页面
 */
public class OfflinePayActivity extends BaseActivity {


    private TitleView titleView;
    /**
     * 您的现金利益-->进入您的以下帐户
     */
    private TextView incomeView;

    /**
     * 银行卡（您没有添加银行卡。请添加银行卡。）
     */
    private TextView bankCardView;
    /**
     * 实体卡介绍（您通过实体卡的快乐将发送到以下地址。）
     */
    private TextView entityCardsView;
    /**
     * 地址(您尚未添加送货地址。)
     */
    private TextView addressView;

    /**
     * Reused for every navigation, so it only ever holds the last intent started.
     */
    private Intent intent;
    /**
     * These six values are refilled from preferences in every onResume, so onViewClick tests what
     * was stored when the page last came to the front.
     */
    private String bankCardCode;
    private String openBank;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String address;


    @Override
    public View createContentView() {

        View view = LayoutInflater.from(this).inflate(R.layout.activity_offline_pay, null);

        titleView = (TitleView) view.findViewById(R.id.order_pay_title);
        incomeView = (TextView) view.findViewById(R.id.tv_offline_income);
        bankCardView = (TextView) view.findViewById(R.id.tv_offline_bank_card);
        entityCardsView = (TextView) view.findViewById(R.id.tv_offline_entity_cards);
        addressView = (TextView) view.findViewById(R.id.tv_offline_address);

        titleView.setLeftImageOnClickListener(this);
        bankCardView.setOnClickListener(this);
        addressView.setOnClickListener(this);

        return view;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reading here rather than in initView means that a card or address saved in
        // MyBankCardActivity or InformationActivity shows after returning, without recreating the
        // page.
        bankCardCode = PreferenceUtils.getInstance(this).getString("bankcard_code");
        openBank = PreferenceUtils.getInstance(this).getString("open_bank");
        provinceName = PreferenceUtils.getInstance(this).getString("province_name");
        cityName = PreferenceUtils.getInstance(this).getString("city_name");
        countyName = PreferenceUtils.getInstance(this).getString("county_name");
        address = PreferenceUtils.getInstance(this).getString("address");

        // Both the bank name and the card number must be non-empty; with either missing, the
        // layout's default add-card prompt stays.
        if (!StringUtils.isEmpty(openBank) && !StringUtils.isEmpty(bankCardCode)) {
            incomeView.setText(getString(R.string.your_cash_benefits_will_hit_the_following_account));
            // The text is the bank name followed by whatever hideMiddle returns for the card
            // number with arguments 4 and 4.
            bankCardView.setText(openBank + StringUtils.hideMiddle(bankCardCode, 4, 4));
        }

        // Only the province and the detailed address decide whether the line is replaced; city and
        // county are appended as stored, so province A, city B, county C and address D show as
        // ABCD with no separators.
        if (!StringUtils.isEmpty(provinceName) && !StringUtils.isEmpty(address)) {
            entityCardsView.setText(getString(R.string.your_pleasures_through_physical_card_will_be_sent_to_the_following_address));
            addressView.setText(provinceName + cityName + countyName + address);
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
            // Uses the same test as onResume on the last resumed values: with a card on file the
            // click only shows a toast, otherwise MyBankCardActivity opens on top of this page,
            // which stays alive so onResume runs again on return.
            case R.id.tv_offline_bank_card:
                //银行卡
                if (!StringUtils.isEmpty(openBank) && !StringUtils.isEmpty(bankCardCode)) {
                    ToastUtil.makeToast(this, getString(R.string.you_have_to_add_a_bank_card), Toast.LENGTH_SHORT).show();
                } else {
                    intent = new Intent(this, MyBankCardActivity.class);
                    startActivity(intent);
                }
                break;
            // Same pattern for the address: a stored province and address give a toast, anything
            // else opens InformationActivity without finishing this page.
            case R.id.tv_offline_address:
                //实体卡地址
                if (!StringUtils.isEmpty(provinceName) && !StringUtils.isEmpty(address)) {
                    ToastUtil.makeToast(this, getString(R.string.you_have_added_shipping_address), Toast.LENGTH_SHORT).show();
                } else {
                    intent = new Intent(this, InformationActivity.class);
                    startActivity(intent);
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // System back goes to the order list instead of the previous screen, and finish removes
        // this page from the stack.
        intent = new Intent(this, MyOrderActivity.class);
        startActivity(intent);
        finish();
    }

}
