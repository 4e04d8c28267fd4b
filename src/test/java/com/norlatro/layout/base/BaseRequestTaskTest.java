/*
 * Runs BaseRequestTask against the local platform with a callback that fetches the notice list and
 * records each outcome as {kind, msg, data}. The anonymous subclass decides which wrapper state
 * counts as success. The first test goes through three outcomes: a normal fetch succeeds with an
 * empty message and state "0", a session ended on the server gives an error with a null wrapper,
 * and a null active network gives the no-network error. The second test checks that an exception
 * thrown from onSuccess is not reported to onError as well.
 */
package com.norlatro.layout.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.norlatro.PlatformTestBase;
import com.norlatro.layout.bean.response.ResultWrapper;
import com.norlatro.layout.callback.function.RequestCallBack;
import com.norlatro.layout.http.HttpApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestTaskTest extends PlatformTestBase {

    /**
     * When set, onSuccess records its result and then throws, so the task's handling of a failing
     * success handler can be observed.
     */
    private boolean throwOnSuccess;

    /** Fetches the notice list in a task whose subclass names successState; records {kind, msg, data}. */
    private void run(String successState) {
        new BaseRequestTask(activity, new RequestCallBack<Object>() {
            @Override
            public ResultWrapper<Object> doInBackground() throws AbortException {
                try {
                    return HttpApi.fetchNotices(ResultWrapper.class);
                } catch (Exception e) {
                    // Any failure of the fetch is rethrown as ApiException, which carries the text
                    // of the original exception.
                    throw new ApiException(e.toString());
                }
            }

            @Override
            public void onSuccess(String msg, Object data) {
                results.add(new Object[]{"success", msg, data});
                if (throwOnSuccess) {
                    throw new IllegalStateException("success handler failed");
                }
            }

            @Override
            public void onError(String msg, ResultWrapper wrapper) {
                results.add(new Object[]{"error", msg, wrapper});
            }

            @Override
            public void onPreExecute() {
            }
        }) {
            @Override
            public String getSuccessState() {
                // Passing "0" matches the state the server returns for a good fetch, as the first
                // run in codesReachTheCallbackAsWritten confirms.
                return successState;
            }
        }.execute();
    }

    @Test
    public void codesReachTheCallbackAsWritten() {
        run("0");
        assertEquals("success", result(1)[0]);
        assertEquals("", result(1)[1]);
        assertEquals("0", ((ResultWrapper<?>) result(1)[2]).getState());

        server.endSession("alice");
        run("0");
        assertEquals("error", result(2)[0]);
        assertEquals("登录已失效，请重新登录", result(2)[1]);
        assertNull(result(2)[2]);

        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the task reports the no-network message, and the error is
        // recorded as the third result.
        shadowOf(manager).setActiveNetworkInfo(null);
        run("0");
        assertEquals("error", result(3)[0]);
        assertEquals("(MixSDK)您的网络未连接，请先连接网络", result(3)[1]);
    }

    @Test
    public void throwingSuccessHandlerIsNotAlsoAnError() {
        throwOnSuccess = true;
        run("0");
        // No second result ever arrives. Instead, the exception from onSuccess comes out of the
        // wait in result(2) with its own message, and results keeps just the one success entry.
        IllegalStateException thrown = assertThrows(IllegalStateException.class, () -> result(2));
        assertEquals("success handler failed", thrown.getMessage());
        assertEquals(1, results.size());
    }
}
