/*
 * Opens AddaNewAddressActivity with one address under the "address" extra. The address is read
 * from the adapter's list at click time by the stored position, so that index must still exist
 * then.
 */
package com.zenvira.xqshijie.adapter;

import android.content.Intent;
import android.view.View;

import com.zenvira.xqshijie.activity.AddaNewAddressActivity;

import java.io.Serializable;

class EditAddressClickListener implements android.view.View.OnClickListener {

    final AddressListAdapter adapter;
    final int position;

    EditAddressClickListener(final AddressListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, AddaNewAddressActivity.class);
        // The cast throws ClassCastException unless the bean is Serializable.
        intent.putExtra("address", (Serializable) adapter.addresses.get(position));
        adapter.activity.startActivity(intent);
    }
}
