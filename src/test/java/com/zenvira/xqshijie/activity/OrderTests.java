package com.zenvira.xqshijie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvira.xqshijie.R;
import com.zenvira.xqshijie.TestBackend;
import com.zenvira.xqshijie.api.OrderApi;
import com.zenvira.xqshijie.data.bean.OrderBean;
import com.zenvira.xqshijie.data.response.ConfirmOrderResponse;
import com.zenvira.xqshijie.data.response.YltProductResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Shared steps of the order screen tests (members come from MemberTests). */
final class OrderTests {
    /** A valid resident ID number. */
    static final String ID = "11010519491231002X";

    private OrderTests() {
    }

    /** Runs one api call and returns its reply. */
    static Object call(Consumer<ResponseCallback> request) {
        Object[] box = new Object[1];
        request.accept(new ResponseCallback() {
            @Override
            public void onSuccess(String tag, Object result) {
                box[0] = result;
            }

            @Override
            public void onFailure(String tag, Throwable t, boolean flag) {
                box[0] = new AssertionError(tag, t);
            }
        });
        TestBackend.waitFor(() -> box[0] != null);
        if (box[0] instanceof AssertionError) {
            throw (AssertionError) box[0];
        }
        return box[0];
    }

    /** Saves an order of the logged-in member for a catalogue house; returns its id. */
    static String placeOrder(String houseId, String price, String payType) {
        String member = MemberTests.prefs().getString("member_id");
        ConfirmOrderResponse r = (ConfirmOrderResponse) call(cb -> new OrderApi(MemberTests.app()).saveOrder(cb,
                member, "张青", MemberTests.DEMO, "x", houseId, price, price, "A001", "1", payType));
        assertEquals("01", r.mResult);
        return r.mData.mOrderId;
    }

    /** The product a YLT buy button hands to ConfirmOrderActivity. */
    static Intent buy(String houseId, String price) {
        YltProductResponse.DatasBean house = new YltProductResponse.DatasBean();
        house.mProjectName = "三亚海棠湾度假公寓";
        house.mHouseId = houseId;
        house.mHousePrice = price;
        Bundle bundle = new Bundle();
        bundle.putSerializable("YLTHOUSE", house);
        return new Intent(MemberTests.app(), ConfirmOrderActivity.class).putExtras(bundle);
    }

    static Intent pay(Class<?> screen, String orderId) {
        OrderBean order = new OrderBean();
        order.orderID = orderId;
        order.projectName = "三亚海棠湾度假公寓";
        order.projectDescription = "一室一厅";
        return new Intent(MemberTests.app(), screen).putExtra("order", order);
    }

    /** The latest toast, made by ToastUtil (own view) or Toast.makeText. */
    static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        if (ShadowToast.getLatestToast().getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.group_op_result_text))
                .getText().toString();
    }

    static void awaitToast(String text) {
        TestBackend.waitFor(() -> text.equals(toast()));
    }

    static void awaitToast(int resId) {
        awaitToast(MemberTests.app().getString(resId));
    }

    /** Waits for the activity to start a screen of the given class and returns its intent. */
    static Intent awaitNext(Activity a, Class<?> expected) {
        Intent[] box = new Intent[1];
        TestBackend.waitFor(() -> (box[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), box[0].getComponent().getClassName());
        return box[0];
    }

    /** Like TestBackend.waitFor, but lets the clock run on too, for the screens' delayed state changes. */
    static void awaitUi(BooleanSupplier condition) {
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return condition.getAsBoolean();
        });
    }

    /** Waits until the latest dialog is a MessageDialog with this message. */
    static void awaitDialog(int resId) {
        String expected = MemberTests.app().getString(resId);
        TestBackend.waitFor(() -> {
            TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_dialog_content);
            return content != null && expected.equals(content.getText().toString());
        });
    }

    static PopupWindow popup() {
        PopupWindow popup = shadowOf(MemberTests.app()).getLatestPopupWindow();
        assertNotNull(popup);
        return popup;
    }
}
