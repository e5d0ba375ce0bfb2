/*
 * Handles the buy button of one product row. A logged-in user goes to order confirmation with that
 * row's product; anyone else gets a login toast and is sent to the phone screen.
 */
package com.zenvira.xqshijie.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.activity.ConfirmOrderActivity;
import com.zenvira.xqshijie.activity.PhoneActivity;
import com.zenvira.xqshijie.data.response.YltProductResponse;
import com.zenvira.xqshijie.util.PreferenceUtils;

class BuyClickListener implements View.OnClickListener {
    final ProductAdapter parent;
    final YltProductResponse.DatasBean bean;

    BuyClickListener(ProductAdapter parent, YltProductResponse.DatasBean bean) {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        PreferenceUtils prefs = PreferenceUtils.getInstance(parent.host.activity);
        // The "login" preference is read on each click, so a login made after the row was bound is
        // honoured.
        boolean loggedIn = prefs.getBoolean("login");

        if(loggedIn){

            Intent intent = new Intent(parent.host.getActivity(), ConfirmOrderActivity.class);
            Bundle bundle = new Bundle();
            // The whole product bean travels as a Serializable extra under "YLTHOUSE", so
            // DatasBean must be Serializable.
            bundle.putSerializable("YLTHOUSE",bean);
            intent.putExtras(bundle);
            parent.host.activity.startActivity(intent);
        }else{
            parent.host.showToast(parent.host.activity.getResources().getString(R.string.tologin));
            Intent intent = new Intent(parent.host.getActivity(),PhoneActivity.class);

            parent.host.activity.startActivity(intent);
        }
    }
}
