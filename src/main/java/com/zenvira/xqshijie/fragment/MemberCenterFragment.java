/*
 * Shows the member center: an avatar, nickname and phone header, a badge for the unpaid-order
 * count, and rows that open income, orders, bank card, settings, about and information screens.
 * initData reads the login state and profile fields from PreferenceUtils. It runs on every resume
 * and whenever the fragment is shown again after being hidden. When the user is logged in,
 * loadOrderCount asks NotPayOrderApi for the count, and the reply reaches onSuccess, which sets
 * the badge. The root view is inflated once and reused by later createView calls.
 */
package com.zenvira.xqshijie.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.activity.AboutUsActivity;
import com.zenvira.xqshijie.activity.IncomeActivity;
import com.zenvira.xqshijie.activity.InformationActivity;
import com.zenvira.xqshijie.activity.MainActivity;
import com.zenvira.xqshijie.activity.MyBankCardActivity;
import com.zenvira.xqshijie.activity.MyOrderActivity;
import com.zenvira.xqshijie.activity.PhoneActivity;
import com.zenvira.xqshijie.activity.SettingActivity;
import com.zenvira.xqshijie.api.NotPayOrderApi;
import com.zenvira.xqshijie.base.BaseFragment;
import com.zenvira.xqshijie.data.response.MyNotPayOrderResponse;
import com.zenvira.xqshijie.util.ImageLoader;
import com.zenvira.xqshijie.util.PreferenceUtils;
import com.zenvira.xqshijie.util.StringUtils;

public class MemberCenterFragment extends BaseFragment {
    /**
     * Inflated on the first createView and kept afterwards. All view fields below point into this
     * one view.
     */
    private View rootView;
    private boolean viewCreated;
    /**
     * Profile values copied from preferences by initData, only while logged in. memberId is the
     * value sent with the unpaid-order count request.
     */
    private String mobile;
    private String nickname;
    private String avatarUrl;
    private String memberId;

    // 返回控件
    private RelativeLayout returnLayout;
    // 设置页面
    private RelativeLayout setUpLayout;
    // 登录
    private Button loginButton;
    // 收入
    private RelativeLayout incomeLayout;
    // 我的订单
    private RelativeLayout myOrderLayout;
    // 我的银行卡
    private RelativeLayout myBankCardLayout;
    // 账户设置
    private RelativeLayout accountSettingsLayout;
    // 关于我们
    private RelativeLayout aboutUsLayout;
    private RelativeLayout informationLayout;

    private ImageView headPortraitView;
    private TextView nicknameView;
    private TextView phoneView;
    private TextView countView;

    /**
     * Reused for each navigation in onViewClick; each case overwrites it before starting an
     * activity.
     */
    private Intent intent;
    /**
     * Refreshed from the "login" preference on every initData. onViewClick reads it to send taps
     * on income, orders and bank card to PhoneActivity when it is false.
     */
    private boolean loggedIn;
    /**
     * Created on the first count request and reused for all later ones.
     */
    private NotPayOrderApi presenter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating and binding happen only once. Later calls return the same view, and the bound
        // fields stay valid.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_member_center, null);
            bindViews(rootView);
        }
        // The reused view may still be attached to the container of an earlier view. Adding a
        // child that already has a parent throws IllegalStateException, so it is detached first.
        ViewGroup vg = (ViewGroup) rootView.getParent();
        if (vg != null) {
            vg.removeView(rootView);
        }
        viewCreated = true;
        initView();
        return rootView;
    }

    /**
     * Stores every view reference from the layout. It runs once per inflated root, before initData
     * touches any of these fields.
     */
    private void bindViews(View rootView) {
        returnLayout = (RelativeLayout) rootView.findViewById(R.id.rl_member_center_return);
        setUpLayout = (RelativeLayout) rootView.findViewById(R.id.rl_member_center_set_up);
        loginButton = (Button) rootView.findViewById(R.id.btn_member_center_log);
        incomeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_member_center_income);
        myOrderLayout = (RelativeLayout) rootView.findViewById(R.id.rl_member_center_my_order);
        myBankCardLayout = (RelativeLayout) rootView.findViewById(R.id.rl_member_center_my_bank_card);
        accountSettingsLayout = (RelativeLayout) rootView.findViewById(R.id.rl_member_center_account_settings);
        aboutUsLayout = (RelativeLayout) rootView.findViewById(R.id.rl_member_center_about_us);
        informationLayout = (RelativeLayout) rootView.findViewById(R.id.rl_member_conter_information);

        headPortraitView = (ImageView) rootView.findViewById(R.id.iv_member_center_head_portrait);
        nicknameView = (TextView) rootView.findViewById(R.id.tv_member_center_nickname);
        phoneView = (TextView) rootView.findViewById(R.id.tv_member_center_phone);
        countView = (TextView) rootView.findViewById(R.id.tv_member_center_count);
    }

    @Override
    protected void initView() {
        if (viewCreated && !visible) {

        }
    }

    @Override
    protected void initData() {
        // Registers the fragment as the click listener for all nine controls, and onViewClick
        // tells them apart by id. Repeating this on each initData just sets the same listener
        // again.
        returnLayout.setOnClickListener(this);
        setUpLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        informationLayout.setOnClickListener(this);
        incomeLayout.setOnClickListener(this);
        accountSettingsLayout.setOnClickListener(this);
        myOrderLayout.setOnClickListener(this);
        myBankCardLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);

        // Logged in: the login button is hidden, the information row is shown, and the header is
        // filled. The badge is left to onSuccess.
        loggedIn = PreferenceUtils.getInstance(getActivity()).getBoolean("login");
        if (loggedIn) {
            avatarUrl = PreferenceUtils.getInstance(getActivity()).getString("member_avatar");
            nickname = PreferenceUtils.getInstance(getActivity()).getString("member_nickname");
            mobile = PreferenceUtils.getInstance(getActivity()).getString("member_mobile");
            memberId = PreferenceUtils.getInstance(getActivity()).getString("member_id");

            // The request starts before the header is filled. The badge changes only when the
            // reply arrives, so until then it keeps its previous state.
            loadOrderCount();

            loginButton.setVisibility(View.GONE);
            informationLayout.setVisibility(View.VISIBLE);

            // An empty avatar URL shows the default head portrait drawable. Otherwise the loader
            // gets the same drawable along with the URL.
            if (!StringUtils.isEmpty(avatarUrl)) {
                ImageLoader.getInstance().loadImageOrLocalFile(getActivity(), avatarUrl, headPortraitView, R.drawable.ic_member_centre_head_portrait);
            } else {
                headPortraitView.setImageResource(R.drawable.ic_member_centre_head_portrait);
            }

            if (!StringUtils.isEmpty(nickname)) {
                nicknameView.setText(nickname);
            } else {
                nicknameView.setText(R.string.nickname2);
            }

            // With an empty mobile, phoneView keeps whatever text it already had.
            if (!StringUtils.isEmpty(mobile)) {
                phoneView.setText(mobile);
            }
        } else {
            // Logged out: no count request is made, so the badge is hidden here directly.
            countView.setVisibility(View.GONE);
            loginButton.setVisibility(View.VISIBLE);
            informationLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initData();
        }
    }

    @Override
    protected void onMessage(Message msg) {

    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_member_center_return:
                ((MainActivity) getActivity()).slidingMenu.toggle();
                break;
            case R.id.rl_member_center_set_up:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_member_center_log:
                intent = new Intent(getActivity(), PhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_member_conter_information:
                intent = new Intent(getActivity(), InformationActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_member_center_income:
				// loggedIn holds the value from the most recent initData, not a fresh preference
				// read.
				if (loggedIn) {
					intent = new Intent(getActivity(), IncomeActivity.class);
				} else {
					intent = new Intent(getActivity(), PhoneActivity.class);
				}
				startActivity(intent);
                break;
            case R.id.rl_member_center_my_order:
				if (loggedIn) {
					intent = new Intent(getActivity(), MyOrderActivity.class);
				} else {
					intent = new Intent(getActivity(), PhoneActivity.class);
				}
				startActivity(intent);
                break;
            case R.id.rl_member_center_my_bank_card:
				if (loggedIn) {
					intent = new Intent(getActivity(), MyBankCardActivity.class);
				} else {
					intent = new Intent(getActivity(), PhoneActivity.class);
				}
				startActivity(intent);
                break;
            // This case starts SettingActivity, the same screen as the set-up case.
            case R.id.rl_member_center_account_settings:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_member_center_about_us:
                intent = new Intent(getActivity(), AboutUsActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * The fragment itself is passed as the callback, so the reply arrives in onSuccess or
     * onFailure with the request path as url.
     */
    private void loadOrderCount() {
        if (presenter == null) {
            presenter = new NotPayOrderApi(getContext());
        }
        presenter.fetchNotPayOrderCount(this, memberId);
    }

    @Override
    public void onSuccess(String url, Object obj) {
        // Replies are matched by request path; a reply for any other url is ignored.
        if (url.equals("/order/mynotpayorderlistcount")) {
            MyNotPayOrderResponse response = (MyNotPayOrderResponse) obj;
            // Only a result of "01" can show the badge; any other result hides it.
            if (response.result.equals("01")) {
                // Example: mNotpay "5" shows "5", "150" is over 99 and shows "99+", and "0" hides
                // the badge.
                if (Integer.parseInt(response.mNotpay) > 0) {
                    countView.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(response.mNotpay) > 99) {
                        countView.setText("99+");
                    } else {
                        countView.setText(response.mNotpay);
                    }
                } else {
                    countView.setVisibility(View.GONE);
                }
            } else {
                countView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFailure(String url, Throwable throwable, boolean flag) {

    }

    @Override
    public void onRequestStart(String url) {

    }
}
