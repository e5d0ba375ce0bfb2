/*
 * ListView adapter over a list of strings. The count and items come straight from the list, a
 * row's id is its position, and each row is inflated from list_item_layout with its string set
 * into the tv TextView.
 */
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvira.xqshijie.R;

import java.util.List;

public class TextListAdapter extends BaseAdapter {
	Context context;
	/**
	 * Stored as given, so changes to the caller's list are what getCount and getView see.
	 */
	List<String> items;

	public TextListAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View tv = LayoutInflater.from(context).inflate(
				R.layout.list_item_layout, null);
		((TextView) tv.findViewById(R.id.tv)).setText(items.get(
				position));
		return tv;
	}

}
