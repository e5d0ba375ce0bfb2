/*
 * Checks ItemAdapter's ListView contract. getView builds a row from the layout given to the
 * constructor, binds it through convert with the item at that position, and reuses a passed-in
 * convertView instead of inflating a new one. It also checks that setData copies its argument and
 * that addAll appends to the copy.
 */
package com.zenvira.xqshijie.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemAdapterTest {

    static class NameAdapter extends ItemAdapter<String> {
        NameAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_1);
        }

        @Override
        public void convert(ViewHolder holder, String item) {
            // Uppercasing shows that the text came through convert rather than through a default
            // binding.
            holder.setText(android.R.id.text1, item.toUpperCase());
        }
    }

    @Test
    public void rowsAreBoundThroughConvertAndRecycled() {
        Context context = RuntimeEnvironment.getApplication();
        ListView list = new ListView(context);
        NameAdapter adapter = new NameAdapter(context);
        adapter.setData(Arrays.asList("anna", "bo"));

        View first = adapter.getView(0, null, list);
        assertEquals("ANNA", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
        View reused = adapter.getView(1, first, list);
        // Getting the same object back means the convertView was recycled and rebound.
        assertSame(first, reused);
        assertEquals("BO", ((TextView) reused.findViewById(android.R.id.text1)).getText().toString());

        // setData takes a copy, so it may be given a view of the adapter's own list.
        List<String> data = adapter.getData();
        // subList(1, 2) is [bo], a view backed by the adapter's own list. Appending [cy] must give
        // [bo, cy].
        adapter.setData(data.subList(1, 2));
        adapter.addAll(Arrays.asList("cy"));
        assertEquals(Arrays.asList("bo", "cy"), adapter.getData());
        assertEquals("cy", adapter.getItem(1));
    }
}
