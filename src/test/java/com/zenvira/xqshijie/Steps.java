package com.zenvira.xqshijie;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvira.xqshijie.activity.MainActivity;
import com.zenvira.xqshijie.activity.ProjectDetailActivity;
import com.zenvira.xqshijie.api.AccountApi;
import com.zenvira.xqshijie.api.OrderApi;
import com.zenvira.xqshijie.data.bean.OrderBean;
import com.zenvira.xqshijie.data.response.ConfirmOrderResponse;
import com.zenvira.xqshijie.data.response.LoginResponse;
import com.zenvira.xqshijie.data.response.YltProductResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.util.PasswordEncrypter;
import com.zenvira.xqshijie.util.PhoneUtils;
import com.zenvira.xqshijie.util.PreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Shared steps of the screen tests: start a screen, type, tap, wait for what it shows or starts. */
public final class Steps {
    /** The backend stand-in's demo member (with paid orders and cash records). */
    public static final String DEMO = "13800000000";
    public static final String DEMO_PWD = "abc123";
    /** A valid resident ID number. */
    public static final String ID = "11010519491231002X";

    private Steps() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static String str(int id) {
        return app().getString(id);
    }

    public static PreferenceUtils prefs() {
        return PreferenceUtils.getInstance(app());
    }

    public static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(app(), type)).setup().get();
    }

    /** An account screen for the given phone number, as PhoneActivity starts it. */
    public static <T extends Activity> T start(Class<T> type, String phone) {
        return start(type, new Intent().putExtra("mPhone", phone));
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    public static String text(Activity a, int id) {
        return label(a.findViewById(id));
    }

    public static String text(View root, int id) {
        return label(root.findViewById(id));
    }

    public static String label(View textView) {
        return ((TextView) textView).getText().toString();
    }

    public static boolean shows(View v) {
        return v != null && v.isShown();
    }

    public static boolean shows(View root, int id) {
        return shows(root.findViewById(id));
    }

    /** The next screen the activity starts (waiting for it), checked against the expected class. */
    public static Intent next(Activity a, Class<?> expected) {
        Intent[] next = {shadowOf(a).getNextStartedActivity()};
        if (next[0] == null) {
            TestBackend.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        }
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The latest toast: ToastUtil's own view, or a plain Toast's text. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                : text(toast.getView(), R.id.group_op_result_text);
    }

    public static void awaitToast(String text) {
        TestBackend.waitFor(() -> text.equals(toast()));
    }

    public static void awaitToast(int resId) {
        awaitToast(str(resId));
    }

    /** The message of the MessageDialog shown last (null for another dialog). */
    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView content = d == null ? null : d.findViewById(R.id.tv_message_dialog_content);
        return content == null ? null : content.getText().toString();
    }

    /** Waits until a MessageDialog with this message shows. */
    public static void awaitDialog(int resId) {
        String expected = str(resId);
        TestBackend.waitFor(() -> expected.equals(dialogText()) && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Presses the right (confirm) or left button of the dialog shown last. */
    public static void pressDialog(boolean confirm) {
        ShadowDialog.getLatestDialog().findViewById(confirm ? R.id.btn_message_dialog_right
                : R.id.btn_message_dialog_left).performClick();
    }

    public static PopupWindow popup() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    public static void clickInPopup(int id) {
        popup().getContentView().findViewById(id).performClick();
    }

    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Like TestBackend.waitFor, with the clock going on: screen states show 200 ms after a reply. */
    public static void awaitUi(BooleanSupplier condition) {
        TestBackend.waitFor(() -> {
            idleFor(250);
            return condition.getAsBoolean();
        });
    }

    /** How many rows of a list show whole, once it is laid out. */
    public static int rowsShown(ListView list) {
        idleFor(100);
        int rows = 0;
        while (rows < list.getChildCount() && list.getChildAt(rows).getBottom() <= list.getHeight()) {
            rows++;
        }
        return rows;
    }

    /** The device's active network: a ConnectivityManager type, or null for none. */
    public static void network(Integer type) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The fragment a host shows in the given container. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(FragmentActivity host, int container) {
        shadowOf(Looper.getMainLooper()).idle();
        return (T) host.getSupportFragmentManager().findFragmentById(container);
    }

    public static void tapMenu(MainActivity main, int position) {
        ListView menu = main.findViewById(R.id.lv);
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static ViewPager banner(View cycleView) {
        return cycleView.findViewById(R.id.icv_cycle_pager);
    }

    /** Taps page i of the banner in the given ImageCycleView. */
    public static void tapBanner(View cycleView, int i) {
        ViewPager pager = banner(cycleView);
        ((View) pager.getAdapter().instantiateItem(pager, i)).performClick();
    }

    /** Opens a project's details and waits until they are shown. */
    public static ProjectDetailActivity openProject(String id) {
        ProjectDetailActivity detail = start(ProjectDetailActivity.class, new Intent().putExtra("project_id", id));
        awaitUi(() -> shows(detail.findViewById(R.id.scv_prodetail_refresh))
                && text(detail, R.id.tv_projectdetail_proname).length() > 0);
        return detail;
    }

    /** Makes one api request and waits for its reply. */
    @SuppressWarnings("unchecked")
    public static <T> T call(Consumer<ResponseCallback> request) {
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
        return (T) box[0];
    }

    /** Logs in through the api as the app does (password code, then the encrypted password) and stores the member. */
    public static void logIn(String mobile, String password) {
        AccountApi api = new AccountApi(app());
        String code = Steps.<LoginResponse>call(cb -> api.checkMobile(cb, mobile)).mPwd;
        prefs().putString("pwdCode", code);
        LoginResponse reply = call(cb -> api.login(cb, mobile, PasswordEncrypter.encrypt(password, code)));
        assertEquals("01", reply.mResult);
        PhoneUtils.saveLoginInfo(app(), reply);
    }

    public static void logIn(String mobile) {
        logIn(mobile, DEMO_PWD);
    }

    /** Registers a new member with the SMS code the backend sent, then logs in. */
    public static void registerAndLogIn(String mobile) {
        AccountApi api = new AccountApi(app());
        assertEquals("01", Steps.<LoginResponse>call(cb -> api.sendRegisterSms(cb, mobile)).mResult);
        String sms = TestBackend.server().lastSmsCode(mobile);
        assertEquals("01", Steps.<LoginResponse>call(
                cb -> api.register(cb, mobile, PasswordEncrypter.encrypt(DEMO_PWD, app()), sms)).mResult);
        logIn(mobile);
    }

    /** Saves an order of the logged-in member for a catalogue house; returns its id. */
    public static String placeOrder(String houseId, String price, String payType) {
        String member = prefs().getString("member_id");
        ConfirmOrderResponse r = call(cb -> new OrderApi(app()).saveOrder(cb,
                member, "张青", DEMO, "x", houseId, price, price, "A001", "1", payType));
        assertEquals("01", r.mResult);
        return r.mData.mOrderId;
    }

    /** The product a YLT buy button hands to ConfirmOrderActivity. */
    public static Intent buy(String houseId, String price) {
        YltProductResponse.DatasBean house = new YltProductResponse.DatasBean();
        house.mProjectName = "三亚海棠湾度假公寓";
        house.mHouseId = houseId;
        house.mHousePrice = price;
        Bundle bundle = new Bundle();
        bundle.putSerializable("YLTHOUSE", house);
        return new Intent().putExtras(bundle);
    }

    /** The order a pay or payment-result screen is started with. */
    public static Intent pay(String orderId) {
        OrderBean order = new OrderBean();
        order.orderID = orderId;
        order.projectName = "三亚海棠湾度假公寓";
        order.projectDescription = "一室一厅";
        return new Intent().putExtra("order", order);
    }
}
