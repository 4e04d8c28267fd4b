/*
 * Tests the real-name controllers. They write a verification state into LoginSession, show a toast
 * or a MessageDialog, and call the callback at set points. A successful verify stores "1", and
 * repeating it gives code 2 with "1". A refused verify calls back at once and again when the
 * dialog is confirmed. A pending check stores "2", starts polling, and calls back only after
 * confirmation; a later time tick picks up the review decision. The remaining tests cover a bad
 * check character, a number held by another account, and a call with no callback while offline.
 */
package com.norlatro.layout.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.norlatro.PlatformTestBase;
import com.norlatro.layout.bean.RealNameVerifiedInfo;
import com.norlatro.layout.database.LoginSession;
import com.norlatro.layout.dialog.MessageDialog;
import com.norlatro.layout.receiver.SystemTimerReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class RealNameControllersTest extends PlatformTestBase {
    // Valid 18-digit numbers (ISO 7064 MOD 11-2 check character last).
    private static final String ID1 = "11010519491231002X";
    private static final String ID2 = "310115198506152415";

    private MessageDialog dialog() {
        // Both the type and isShowing are required, so the dialog read afterwards is the
        // MessageDialog this flow has opened and is still showing.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (MessageDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void verifiedNameIsSavedThenAlreadyVerifiedIsState1() {
        server.addIdentity("张三", ID1);
        RealNameVerifyController controller = new RealNameVerifyController(activity);
        controller.verifyRealName(cb, "张三", ID1, "a", "b", "c");
        assertEquals(1, result(1)[0]);
        assertEquals("实名认证成功", result(1)[1]);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        // A successful verify stores "1" as the session's verification state.
        assertEquals("1", LoginSession.getInstance().getIsIdVerified());

        controller.verifyRealName(cb, "张三", ID1, "a", "b", "c");
        assertEquals(2, result(2)[0]);
        assertEquals("1", result(2)[1]);
    }

    @Test
    public void refusedVerifyCallsBackAtOnceAndOnDismiss() {
        server.addIdentity("张三", ID1);
        new RealNameVerifyController(activity).verifyRealName(cb, "李四", ID1, "a", "b", "c");
        // The callback gets "3" before the dialog is dismissed, while the session records "0". The
        // two values differ.
        assertEquals("3", result(1)[1]);
        MessageDialog dialog = dialog();
        assertEquals("姓名与身份证号码不一致", dialog.messageView.getText().toString());
        assertEquals("0", LoginSession.getInstance().getIsIdVerified());
        dialog.confirmButton.performClick();
        assertEquals(2, result(2)[0]);
        // Confirming the dialog calls back a second time with code 2 and "4", and closes the
        // dialog.
        assertEquals("4", result(2)[1]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pendingCheckPollsUntilTheReviewDecides() {
        // ID2 is never registered through addIdentity here, and the check is left pending review
        // on the server.
        new RealNameCheckController(activity).checkRealName(cb, "王五", ID2, "alice");
        MessageDialog dialog = dialog();
        assertTrue(SystemTimerReceiver.isPolling());
        assertEquals("2", LoginSession.getInstance().getIsIdVerified());
        // Nothing has been called back yet. The callback with code 5 waits until the dialog is
        // confirmed.
        assertTrue(results.isEmpty());
        dialog.confirmButton.performClick();
        assertEquals(5, result(1)[0]);
        assertEquals("实名信息已提交，等待审核", result(1)[1]);

        server.reviewRealName("alice", true);
        // Each time-tick broadcast makes the polling receiver query again. It sees the approved
        // review, stores "1" and stops polling.
        activity.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Await.until(() -> !SystemTimerReceiver.isPolling());
        assertEquals("1", LoginSession.getInstance().getIsIdVerified());
    }

    @Test
    public void badCheckDigitIsState22DialogPath() {
        // This number differs from ID2 only in its last character, so the check character does not
        // match.
        new RealNameCheckController(activity).checkRealName(cb, "王五", "310115198506152416", "alice");
        MessageDialog dialog = dialog();
        assertEquals("身份证号码不正确，请检查后重新输入", dialog.messageView.getText().toString());
        assertTrue(results.isEmpty());
        dialog.confirmButton.performClick();
        assertEquals(2, result(1)[0]);
        assertEquals("2", result(1)[1]);
        // The server has no real-name state for alice, so nothing from this check was stored
        // there.
        assertNull(server.realNameState("alice"));
    }

    @Test
    public void checkOfNumberHeldByAnotherAccountIsRefused() {
        server.addAccount("bob", "13800000002");
        server.addIdentity("赵六", ID1);
        RealNameCheckController controller = new RealNameCheckController(activity);
        // bob claims ID1 first, which is why alice's later check of the same number is refused.
        controller.checkRealName(cb, "赵六", ID1, "bob");
        assertEquals(1, result(1)[0]);
        controller.checkRealName(cb, "赵六", ID1, "alice");
        assertEquals(2, result(2)[0]);
        // The refusal carries a RealNameVerifiedInfo with "3", shows the already-used toast, and
        // stores "3" in the session.
        assertEquals("3", ((RealNameVerifiedInfo) result(2)[1]).getIsIdVerified());
        assertEquals("该身份证号码已被其他账号使用", ShadowToast.getTextOfLatestToast());
        assertEquals("3", LoginSession.getInstance().getIsIdVerified());
    }

    @Test
    public void offlineRealNameWithoutCallbackOnlyToasts() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        // With a null callback, each controller only shows the no-network toast. The toast count
        // moves from 1 to 2, one toast per call.
        new RealNameCheckController(activity).checkRealName(null, "王五", ID2, "alice");
        Await.until(() -> ShadowToast.shownToastCount() == 1);
        new RealNameVerifyController(activity).verifyRealName(null, "王五", ID2, "a", "b", "c");
        Await.until(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("(MixSDK)您的网络未连接，请先连接网络", ShadowToast.getTextOfLatestToast());
    }
}
