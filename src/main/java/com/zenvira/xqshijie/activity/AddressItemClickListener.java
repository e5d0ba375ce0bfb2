/*
 * Handles a tap on an address row. If the adapter has a current default address, that address is
 * first updated with "0". Then the tapped address is updated with "1".
 */
package com.zenvira.xqshijie.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zenvira.xqshijie.data.response.AddressResponse;

/**
 * 地址点击监听
 *
 */
class AddressItemClickListener implements AdapterView.OnItemClickListener {
    
    /**
     * activity
     */
    final AddressListActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     */
    AddressItemClickListener(AddressListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
        AddressResponse.AddressListBean defaultAddress = activity.adapter.getDefaultAddress();
        if (defaultAddress != null) {
            activity.updateAddress(defaultAddress, "0");
        }
        // The tapped address is looked up by position in the activity's addressList, so that list
        // has to be in the same order as the adapter's rows.
        activity.updateAddress(activity.addressList.get(position), "1");
    }
}
