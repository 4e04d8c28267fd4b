/*
 * Tests the login check that wraps platform requests. With an expired access token, the refresh
 * token gets a new pair, which becomes the current user and is saved through UserInfoDao, and the
 * original notice request is repeated and succeeds. An unknown refresh token, a refresh that
 * returns an error code, or a session ended on the server each log the user out: the login flag is
 * cleared, a toast is shown, and the callback is never called. With no network, the request fails
 * with code 2 and never reaches the server.
 */
package com.norlatro.layout.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.norlatro.PlatformTestBase;
import com.norlatro.layout.bean.UserInfo;
import com.norlatro.layout.control.AccountCancelController;
import com.norlatro.layout.control.NotificationController;
import com.norlatro.layout.database.LoginSession;
import com.norlatro.layout.database.PreferenceStore;
import com.norlatro.layout.database.UserInfoDao;
import com.norlatro.layout.main.MixSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class LoginCheckTaskTest extends PlatformTestBase {

    @Test
    public void expiredTokenIsRefreshedStoredAndTheRequestRepeated() {
        String oldToken = LoginSession.getCurrentUser().getAccessToken();
        server.addNotice("n1", "g1", "维护公告", "今晚维护");
        server.expireAccessToken(oldToken);
        new NotificationController(activity).fetchNotices(cb);
        // Code 1 with the single notice shows the notice request was repeated after the refresh
        // and did not just fail.
        assertEquals(1, result(1)[0]);
        assertEquals(1, ((List<?>) result(1)[1]).size());

        UserInfo session = LoginSession.getCurrentUser();
        assertNotEquals(oldToken, session.getAccessToken());
        UserInfoDao dao = new UserInfoDao(activity);
        UserInfo stored = dao.findByAccount("alice");
        // The DAO is closed as soon as the stored user has been read; the assertions after it use
        // only that object.
        dao.close();
        assertEquals(session.getAccessToken(), stored.getAccessToken());
        assertEquals(session.getRefreshToken(), stored.getRefreshToken());
        assertTrue(MixSDK.isLogin());
    }

    private void assertLoggedOutWithToast(String toast) {
        Await.until(() -> !MixSDK.isLogin());
        // The default passed here is true, so this passes only when LOGIN_FLAG was actually
        // written as false, not when it is missing.
        assertFalse(PreferenceStore.getInstance(activity).getBoolean(PreferenceStore.LOGIN_FLAG, true));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // Logging out never reaches the caller's callback.
        assertTrue(results.isEmpty());
    }

    @Test
    public void failedRefreshLogsOut() {
        server.expireAccessToken(LoginSession.getCurrentUser().getAccessToken());
        // The server does not know this refresh token, so the refresh fails.
        LoginSession.getCurrentUser().setRefreshToken("rt-unknown");
        new NotificationController(activity).fetchNotices(cb);
        assertLoggedOutWithToast("登录凭证已过期");
    }

    @Test
    public void refreshWithAnErrorCodeLogsOut() {
        server.expireAccessToken(LoginSession.getCurrentUser().getAccessToken());
        server.setRefreshErrorCode("1003");
        new NotificationController(activity).fetchNotices(cb);
        assertLoggedOutWithToast("登录凭证已过期");
    }

    @Test
    public void state4ForTheSessionTokenLogsOut() {
        server.endSession("alice");
        new NotificationController(activity).fetchNotices(cb);
        assertLoggedOutWithToast("登录已失效，请重新登录");
    }

    @Test
    public void noNetworkIsCode3Message() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        server.applyCancellation("alice", 7);
        new AccountCancelController(activity).cancelAccount(cb, "alice", false);
        // Code 2 carries the no-network message, and the pending cancellation is still on the
        // server, which shows the request was never sent.
        assertEquals(2, result(1)[0]);
        assertEquals("(MixSDK)您的网络未连接，请先连接网络", result(1)[1]);
        assertTrue(server.hasCancellation("alice"));
    }
}
