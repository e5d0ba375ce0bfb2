/*
 * Caches a list row and its child views for ItemAdapter. get reuses the holder stored in a
 * recycled row's tag, or inflates a new row and tags it, so each row view carries one holder.
 * getView finds a child with findViewById the first time and then serves it from a SparseArray.
 * The setters cast the found view to the needed type and return this, so calls can be chained.
 */
package com.zenvira.xqshijie.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder of one ItemAdapter row: finds each child view once and keeps it by id.
 */
public class ViewHolder {
    private final Context context;
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.context = context;
        // Inflated with attachToRoot false, so the parent's layout params apply but the list adds
        // the row itself. The tag set next lets get recognise this row when it is recycled.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * The holder of a recycled row, or a new row inflated from layoutId.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // The instanceof check also rejects rows whose tag is unset or holds another object; those
        // get a newly inflated row.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            return (ViewHolder) convertView.getTag();
        }
        return new ViewHolder(context, parent, layoutId);
    }

    public View getConvertView() {
        return convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            // An id that is not found is stored as null, and since get then returns null again, it
            // is looked up afresh on the next call.
            views.put(viewId, view);
        }
        return view;
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder setText(int viewId, int stringRes) {
        ((TextView) getView(viewId)).setText(stringRes);
        return this;
    }

    /**
     * colorRes is a color resource id, not a color value.
     */
    public ViewHolder setTextColor(int viewId, int colorRes) {
        ((TextView) getView(viewId)).setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public ViewHolder setImageResource(int viewId, int drawableRes) {
        ((ImageView) getView(viewId)).setImageResource(drawableRes);
        return this;
    }
}
