/*
 * Opens the scenic screen when an item in the home page's horizontal address strip is tapped. The
 * tapped position is looked up in the fragment's address adapter, and that item's province and
 * city ids are sent as the "provinc_id" and "city_id" extras.
 */
package com.zenvira.xqshijie.fragment;

import android.content.Intent;
import android.view.View;

import com.zenvira.xqshijie.activity.ScenicFragmentActivity;
import com.zenvira.xqshijie.data.response.HomePageResponse;
import com.zenvira.xqshijie.widget.HorizontalScrollCustomView;

class AddressClickListener implements HorizontalScrollCustomView.OnItemClickListener {
    final HomePageFragment homeFragment;

    AddressClickListener(HomePageFragment fragment) {
        homeFragment = fragment;
    }

    @Override
    public void onClick(View clickView, int clickItem) {
        // The position from the scroll view is used directly as the adapter index. If the adapter
        // returns null, nothing is started.
        HomePageResponse.ObjectBean.AddresssBean bean = (HomePageResponse.ObjectBean.AddresssBean) homeFragment.addressAdapter.getItem(clickItem);
        if (bean != null) {
            Intent intent = new Intent(homeFragment.getActivity(), ScenicFragmentActivity.class);
            intent.putExtra("provinc_id", bean.mProvincId);
            intent.putExtra("city_id", bean.mCityId);
            homeFragment.getActivity().startActivity(intent);
        }
    }
}
