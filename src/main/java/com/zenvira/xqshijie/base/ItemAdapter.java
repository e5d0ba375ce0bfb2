package com.zenvira.xqshijie.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one row layout: getView inflates (or reuses) the row and its ViewHolder and
 * hands both to convert. The adapter keeps its own copy of the list it is given.
 */
public abstract class ItemAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int layoutId;
    private final List<T> data = new ArrayList<>();

    public ItemAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public ItemAdapter(Context context, int layoutId, List<T> data) {
        this(context, layoutId);
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public abstract void convert(ViewHolder holder, T item);

    /**
     * Replaces the rows with a copy of the given list.
     */
    public void setData(List<T> list) {
        // The copy is taken first: list may be a view of the current data.
        List<T> copy = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
        data.clear();
        data.addAll(copy);
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * The adapter's own list; changes to it show after notifyDataSetChanged.
     */
    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }
}
