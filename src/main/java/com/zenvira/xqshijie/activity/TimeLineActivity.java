/*
 * Shows a vertical timeline list. onCreate sets up a RecyclerView with a linear layout manager,
 * then loadData fills it with twenty generated TimeLineItem entries and attaches a
 * TimeLineAdapter.
 */
package com.zenvira.xqshijie.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.widget.timelineview.TimeLineAdapter;
import com.zenvira.xqshijie.widget.timelineview.TimeLineItem;
import com.zenvira.xqshijie.widget.timelineview.TimeLineStyle;

import java.util.ArrayList;
import java.util.List;

public class TimeLineActivity extends AppCompatActivity {


    private RecyclerView recyclerView;
    private List<TimeLineItem> items = new ArrayList<>();
    private TimeLineAdapter adapter;
    private TimeLineStyle lineStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_timeline);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(createLayoutManager());
        // setHasFixedSize tells the RecyclerView that changes to its items do not alter its own
        // size, so it can skip full relayouts.
        recyclerView.setHasFixedSize(true);


        loadData();

    }

    private LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    private void loadData() {


        // Builds 20 entries, with i running from 0 to 19, each carrying the same text and a date
        // string that ends in i.
        for (int i = 0; i < 20; i++) {
            TimeLineItem item = new TimeLineItem();
            item.text = "合同已经派发";
            item.date = "2016-13-" + i;

            items.add(item);
        }

        // The adapter is created once, after the list is full, so no change notification is needed
        // for these items.
        adapter = new TimeLineAdapter(items, lineStyle);
        recyclerView.setAdapter(adapter);

    }


}
