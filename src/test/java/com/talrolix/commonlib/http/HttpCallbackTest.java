/*
 * Checks that HttpCallback sends a reply to the right method. A hobby-list request must reach
 * onSuccess with code 0 and a body starting with "[", and a login must reach onBusinessError with
 * a code and a non-empty message. Each test starts the backend, fires the request, then waits for
 * the callback before asserting.
 */
package com.talrolix.commonlib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.pellara.broadcast.TestBackend;
import cn.pellara.broadcast.http.MainHttpUtil;

@RunWith(RobolectricTestRunner.class)
public class HttpCallbackTest {

    /**
     * Filled by the callbacks: [0] holds the code or the "success" marker, [1] the success body
     * and [2] the error message. JUnit makes a new instance for each test, so every test starts
     * with nulls.
     */
    private final String[] got = new String[3];

    @Test
    public void successCodeReachesOnSuccessWithTheContent() {
        TestBackend.start();
        MainHttpUtil.getHobbyList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                got[0] = String.valueOf(code);
                got[1] = info;
            }
        }, "t");
        TestBackend.waitFor(() -> got[0] != null);
        assertEquals("0", got[0]);
        assertTrue(got[1], got[1].startsWith("["));
    }

    @Test
    public void otherCodeReachesOnBusinessError() {
        TestBackend.start();
        MainHttpUtil.login("13800000001", "000000", "no-token", true, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String info) {
                got[0] = "success";
            }

            @Override
            public void onBusinessError(String code, String msg) {
                got[0] = code;
                got[2] = msg;
            }
        }, "t");
        TestBackend.waitFor(() -> got[0] != null);
        assertTrue(got[0], !got[0].equals("success") && !got[0].equals("00100000"));
        assertTrue(got[2] != null && !got[2].isEmpty());
    }
}
