/*
 * Covers the delivery address screens end to end against the in-process backend. A member
 * registers and logs in, then addresses are added through the form and its region picker, and the
 * list screen is reloaded by pausing and resuming it. Rows are then checked, one is made the
 * default, one is edited and the last is deleted. The list's adapter items are compared by
 * identity to tell a fresh load from the stale one.
 */
package com.zenvira.xqshijie.activity;

import static com.zenvira.xqshijie.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;
import com.zenvira.xqshijie.data.response.AddressResponse.AddressListBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    @Rule
    public final TestRule backend = TestBackend.rule();

    /** Fills the form, picks the first region of the picker and saves. */
    private static void save(Intent intent, String name, String detail) {
        // Every save uses the same contact number and the picker's default region, so only the
        // name and street detail differ between addresses.
        AddaNewAddressActivity add = start(AddaNewAddressActivity.class, intent);
        type(add, R.id.et_addanewaddress_addressee, name);
        type(add, R.id.et_addanewaddress_contact_information, "13712345678");
        click(add, R.id.ll_addanewaddress_mailing_address);
        // Confirming the picker without scrolling takes its first region, which the next assertion
        // pins down.
        clickInPopup(R.id.tv_determine);
        assertEquals("北京市 北京市 东城区", text(add, R.id.tv_addanewaddress_mailing_address));
        type(add, R.id.et_addanewaddress_address, detail);
        click(add, R.id.btn_addanewaddress_save);
        // The form finishes itself once the save reply arrives, so this wait marks the request's
        // end.
        TestBackend.waitFor(add::isFinishing);
    }

    /** Comes back to the list (which reloads it) and waits for the new rows. */
    private static ListView awaitRows(ActivityController<AddressListActivity> list, int count) {
        ListView rows = list.get().findViewById(R.id.ptrlv_addresslist_list);
        // Remembers the current first item object (null for an empty list) so a reload can be
        // detected by a new object, even when the row count is unchanged.
        Object before = rows.getCount() > 0 ? item(rows, 0) : null;
        // Pausing and resuming the list screen makes it fetch the addresses again.
        list.pause().resume();
        // Needs all three conditions: an adapter, the expected count and a new first item. An edit
        // keeps the count at 1, so only the identity check proves the list reloaded.
        TestBackend.waitFor(() -> rows.getAdapter() != null && rows.getCount() == count && item(rows, 0) != before);
        return rows;
    }

    private static AddressListBean item(ListView rows, int i) {
        return (AddressListBean) rows.getAdapter().getItem(i);
    }

    @Test
    public void addressesAreAddedListedAndOneIsMadeDefault() {
        registerAndLogIn("13700000001");
        ActivityController<AddressListActivity> list = Robolectric.buildActivity(AddressListActivity.class).setup();
        awaitToast(R.string.no_delivery_address);
        click(list.get(), R.id.btn_addresslist_new);
        // The first form is opened from the list's New button; the second is started directly with
        // a plain intent.
        save(next(list.get(), AddaNewAddressActivity.class), "张三", "人民路1号");
        assertEquals(str(R.string.added_successfully), toast());
        save(new Intent(app(), AddaNewAddressActivity.class), "李四", "人民路2号");

        ListView rows = awaitRows(list, 2);
        View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("北京市北京市东城区人民路2号",
                ((TextView) row.findViewById(R.id.tv_addresslist_item_address)).getText().toString());
        // Picks whichever of the two rows is not the default: if row 0 is the default the target
        // is 1, otherwise 0.
        int target = item(rows, 0).mIsDefault ? 1 : 0;
        rows.performItemClick(rows.getAdapter().getView(target, null, rows), target, target);
        awaitToast(R.string.successfully_modified);
        // After the reload exactly the target row must be the default, and the other must not be.
        TestBackend.waitFor(() -> rows.getCount() == 2 && item(rows, target).mIsDefault && !item(rows, 1 - target).mIsDefault);
    }

    @Test
    public void anAddressIsEditedAndTheLastOneDeletedLeavesNoRows() {
        registerAndLogIn("13700000002");
        save(new Intent(app(), AddaNewAddressActivity.class), "张三", "人民路1号");
        ActivityController<AddressListActivity> list = Robolectric.buildActivity(AddressListActivity.class).setup();
        ListView rows = awaitRows(list, 1);

        // The edit link sits inside the row view, so it is clicked on a freshly built row rather
        // than through the list.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_addresslist_item_edit).performClick();
        AddaNewAddressActivity edit = start(AddaNewAddressActivity.class, next(list.get(), AddaNewAddressActivity.class));
        assertEquals(str(R.string.change_address), text(edit, R.id.tv_common_title_center));
        assertEquals("张三", text(edit, R.id.et_addanewaddress_addressee));
        type(edit, R.id.et_addanewaddress_address, "人民路9号");
        click(edit, R.id.btn_addanewaddress_save);
        TestBackend.waitFor(edit::isFinishing);
        assertEquals(str(R.string.successfully_modified), toast());
        rows = awaitRows(list, 1);
        assertEquals("人民路9号", item(rows, 0).mAddress);

        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_addresslist_item_delete).performClick();
        assertEquals(str(R.string.ok_to_delete_the_address_you), dialogText());
        pressDialog(true);
        awaitToast(R.string.no_delivery_address);
        // The adapter and the activity's own addressList are both checked, since they are separate
        // collections.
        assertEquals(0, rows.getCount());
        assertTrue(list.get().addressList.isEmpty());
    }
}
