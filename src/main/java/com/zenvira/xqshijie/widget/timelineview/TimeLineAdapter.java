/*
 * Binds a list of TimeLineItem to rows inflated from one layout. Each holder caches its text and
 * date views, so binding only sets the two strings. The list is held by reference, so changes to
 * it appear after the adapter is notified.
 */
package com.zenvira.xqshijie.widget.timelineview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvira.xqshijie.R;

import java.util.List;

/**
 * Time line rows: a dot on a vertical line, the step's text and its date.
 */
public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineAdapter.Holder> {

    private final List<TimeLineItem> items;

    /**
     * @param style not read: the rows have one look
     */
    public TimeLineAdapter(List<TimeLineItem> items, TimeLineStyle style) {
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed for
        // its layout params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timeline, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TimeLineItem item = items.get(position);
        holder.text.setText(item.text);
        holder.date.setText(item.date);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;
        final TextView date;

        Holder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tv_timeline_text);
            date = (TextView) itemView.findViewById(R.id.tv_timeline_date);
        }
    }
}
