/*
 * Backs the address list screen. Each row shows consignee name, phone, an address joined from
 * province, city, county and street, and a radio marking the default. Every bind attaches fresh
 * delete and edit listeners. Delete opens a confirmation dialog whose confirm button asks the
 * activity to delete; edit opens the address editor with the row's bean. While binding, the
 * adapter remembers the default address it has seen, which getDefaultAddress returns.
 */
package com.zenvira.xqshijie.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.activity.AddressListActivity;
import com.zenvira.xqshijie.data.response.AddressResponse;

import java.util.List;

public class AddressListAdapter extends BaseAdapter {
	
	AddressListActivity activity;
	List<AddressResponse.AddressListBean> addresses;
	/**
	 * Assigned only while a row whose mIsDefault is true is bound, so it stays null until such a
	 * row has been shown. It is never reset to null afterwards.
	 */
	private AddressResponse.AddressListBean defaultAddress;
	
	public AddressListAdapter(AddressListActivity activity,List<AddressResponse.AddressListBean> addresses) {
		this.activity = activity;
		this.addresses = addresses;
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressResponse.AddressListBean address = addresses.get(position);
		AddressViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_addresslist_item, null);
			holder = new AddressViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (AddressViewHolder) convertView.getTag();
		}
		holder.nameText.setText(address.mConsigneeName);
		holder.phoneText.setText(address.mConsigneeMobile);
		// Parts are joined with no separator; a null part appears as the text "null".
		holder.addressText.setText(address.mProvinceName+address.mCityName+address.mCountyName+address.mAddress);
		// The radio only displays the default flag; tapping it does nothing.
		holder.defaultRadio.setClickable(false);
		if (address.mIsDefault) {
			holder.defaultRadio.setChecked(true);
			defaultAddress = address;
		}else {
			holder.defaultRadio.setChecked(false);
		}
		// New listeners on every bind keep a recycled row from acting on the address or position
		// it showed before.
		holder.deleteText.setOnClickListener(new DeleteAddressClickListener(this, address));
		// The edit listener stores the position and reads the list only when clicked.
		holder.editText.setOnClickListener(new EditAddressClickListener(this, position));
		return convertView;
	}

	public class AddressViewHolder{
		public final TextView nameText;
		public final TextView phoneText;
		public final TextView addressText;
		public final RadioButton defaultRadio;
		public final TextView deleteText;
		public final TextView editText;
		public final View itemView;
		
		public AddressViewHolder(View view) {
			nameText = (TextView) view.findViewById(R.id.tv_addresslist_item_name);
			phoneText = (TextView) view.findViewById(R.id.tv_addresslist_item_phone);
			addressText = (TextView) view.findViewById(R.id.tv_addresslist_item_address);
			defaultRadio = (RadioButton) view.findViewById(R.id.rb_addresslist_item_true);
			deleteText = (TextView) view.findViewById(R.id.tv_addresslist_item_delete);
			editText = (TextView) view.findViewById(R.id.tv_addresslist_item_edit);
			this.itemView = view;
		}
	}
	
	/**
	 * Returns the last default address bound by getView, or null if none has been bound.
	 */
	public AddressResponse.AddressListBean getDefaultAddress() {
		return defaultAddress;
	}

}
