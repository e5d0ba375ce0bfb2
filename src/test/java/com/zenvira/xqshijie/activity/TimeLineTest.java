/*
 * Starts the timeline screen with an empty intent and checks that its list holds twenty items. It
 * also checks that the first row binds both its text field and its date field.
 */
package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zenvira.xqshijie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeLineTest {

    @Test
    public void theTimelineShowsItsItems() {
        TimeLineActivity timeline = start(TimeLineActivity.class, new Intent());
        RecyclerView list = timeline.findViewById(R.id.recyclerView);
        assertEquals(20, list.getAdapter().getItemCount());
        // getChildAt(0) is the first laid-out row, which holds the first item.
        assertEquals("合同已经派发", text(list.getChildAt(0), R.id.tv_timeline_text));
        assertEquals("2016-13-0", text(list.getChildAt(0), R.id.tv_timeline_date));
    }
}
