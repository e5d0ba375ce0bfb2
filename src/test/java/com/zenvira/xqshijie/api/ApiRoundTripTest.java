/*
 * Drives the account, address and specification api classes against the TestBackend rule's server.
 * It checks that each reply reaches a ResponseCallback tagged with the request path it answers.
 * Every call fills a Reply, waits until the Reply holds a result or an error, then checks the tag
 * and the result type. Login takes two requests: checkMobile returns a code, and PasswordEncrypter
 * combines that code with the plain password before login is sent. The last test points ApiConfig
 * at a socket that never answers, which forces a read timeout.
 */
package com.zenvira.xqshijie.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenvira.xqshijie.TestBackend;
import com.zenvira.xqshijie.data.response.AddressResponse;
import com.zenvira.xqshijie.data.response.LoginResponse;
import com.zenvira.xqshijie.data.response.SpecificationSelectionResponse;
import com.zenvira.xqshijie.listener.ResponseCallback;
import com.zenvira.xqshijie.net.ApiConfig;
import com.zenvira.xqshijie.util.PasswordEncrypter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;

/**
 * The api classes against the backend stand-in: each reply reaches the listener under its path.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRoundTripTest {

    private static final String MOBILE = "13800000000";

    /**
     * Robolectric's application context, passed to every api object these tests build.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Records the last reply a screen would get. */
    static class Reply implements ResponseCallback {
        /**
         * Both callbacks write the tag, so after a failure it still shows which path the reply
         * came under.
         */
        String tag;
        Object result;
        Throwable error;

        @Override
        public void onSuccess(String tag, Object result) {
            this.tag = tag;
            this.result = result;
        }

        @Override
        public void onFailure(String tag, Throwable t, boolean flag) {
            this.tag = tag;
            this.error = t;
        }

        /**
         * This is the condition TestBackend.waitFor polls. A success that delivers a null result
         * doesn't count as arrived, so it would not end the wait.
         */
        boolean arrived() {
            return result != null || error != null;
        }
    }

    @Rule
    public final TestRule backend = TestBackend.rule();

    /**
     * Blocks until the reply arrives, then requires the tag to equal the path and the result to be
     * of the given type. When the request failed instead, the assert message carries the error, so
     * a network failure reads as "failed: <exception>" rather than as a bare type mismatch.
     */
    private <T> T call(Reply reply, String path, Class<T> type) {
        TestBackend.waitFor(reply::arrived);
        assertEquals(path, reply.tag);
        assertTrue("failed: " + reply.error, type.isInstance(reply.result));
        return type.cast(reply.result);
    }

    private LoginResponse login(String password) {
        AccountApi presenter = new AccountApi(context);
        Reply check = new Reply();
        presenter.checkMobile(check, MOBILE);
        // The mPwd of the checkMobile reply is the code the password is encrypted with, so login
        // can't be sent before this reply has arrived.
        String code = call(check, "/member/checkMobile", LoginResponse.class).mPwd;
        Reply login = new Reply();
        presenter.login(login, MOBILE, PasswordEncrypter.encrypt(password, code));
        return call(login, "/member/login", LoginResponse.class);
    }

    @Test
    public void loginWithRightAndWrongPassword() {
        LoginResponse ok = login("abc123");
        assertEquals("01", ok.mResult);
        assertEquals(MOBILE, ok.mMemberMobile);
        // A password that differs by one character must come back as "02" instead of "01".
        assertEquals("02", login("abc124").mResult);
    }

    @Test
    public void addressIsAddedListedAndDeleted() {
        String memberId = login("abc123").mMemberId;
        AddressApi api = new AddressApi(context);
        Reply add = new Reply();
        api.addAddress(add, memberId, "460000", "460200", "460201", "张三", "13800000001", "海棠湾1号", "0");
        // The add reply is parsed as a LoginResponse, and only its mResult is checked.
        assertEquals("01", call(add, "/member/addAddress", LoginResponse.class).mResult);

        Reply list = new Reply();
        api.getAddressList(list, memberId);
        AddressResponse addresses = call(list, "/member/getAddressList", AddressResponse.class);
        assertEquals("01", addresses.mResult);
        // Takes the new address to be the last entry, so the list must keep insertion order.
        AddressResponse.AddressListBean address = addresses.mAddressList.get(addresses.mAddressList.size() - 1);
        assertEquals("张三", address.mConsigneeName);
        assertEquals("海棠湾1号", address.mAddress);

        Reply delete = new Reply();
        api.deleteAddress(delete, address.mAddressId);
        assertEquals("01", call(delete, "/member/delAddress", LoginResponse.class).mResult);
        Reply after = new Reply();
        api.getAddressList(after, memberId);
        // After the delete, no remaining entry may carry the deleted id. An empty list also
        // passes.
        for (AddressResponse.AddressListBean left : call(after, "/member/getAddressList", AddressResponse.class).mAddressList) {
            assertFalse(address.mAddressId.equals(left.mAddressId));
        }
    }

    @Test
    public void specificationReplyArrivesUnderItsPath() {
        Reply reply = new Reply();
        new SpecificationApi(context).loadSpecification(reply, "1001");
        SpecificationSelectionResponse spec = call(reply, "/projects/getByProjectId", SpecificationSelectionResponse.class);
        assertFalse(spec.mHouses.isEmpty());
    }

    @Test
    public void silentServerGivesSocketTimeout() throws Exception {
        // Port 0 lets the OS pick a free port. The socket queues up to 5 connections but never
        // accepts or answers them, so the client connects and then waits for a reply that never
        // comes.
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            ApiConfig.setBaseUrl("http://127.0.0.1:" + silent.getLocalPort());
            Reply reply = new Reply();
            new AccountApi(context).checkMobile(reply, MOBILE);
            TestBackend.waitFor(reply::arrived);
            assertEquals("/member/checkMobile", reply.tag);
            // The error must be a SocketTimeoutException rather than a refused connection, which
            // shows that the client's read timeout fired.
            assertTrue("got " + reply.error, reply.error instanceof SocketTimeoutException);
        }
    }
}
