/*
 * An ArrayList of address beans that also keeps the AddressListActivity passed to its constructor.
 * It adds no behaviour of its own.
 */
package com.zenvira.xqshijie.activity;

import com.zenvira.xqshijie.data.response.AddressResponse;

import java.util.ArrayList;

/**
 * address
 *
 */
class AddressBeanList extends ArrayList<AddressResponse.AddressListBean> {
    
    /**
     * activity
     */
    final AddressListActivity activity;
    
    /**
     * constructor
     *
     * @param activity
     */
    AddressBeanList(AddressListActivity activity) {
        this.activity = activity;
    }
}
