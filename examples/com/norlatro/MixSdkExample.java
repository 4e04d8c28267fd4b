/*
 * Runs one Robolectric test that exercises MixSDK's controllers against a local PlatformApiServer.
 * The server is started and seeded, ApiConstants.apiHost is pointed at it, and a logged-in user is
 * put into LoginSession. Then the host activity and its notice fragment are built before
 * MixSDK.init. Each controller call goes through call, which waits for either the callback or a
 * MessageDialog and presses the dialog's confirm button when one shows. The run ends with the
 * collectors: an activation report, then time-tick broadcasts after the stored first-active time
 * has been moved back.
 */
package com.norlatro;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.google.gson.Gson;
import com.norlatro.layout.bean.UserInfo;
import com.norlatro.layout.callback.function.ActionCallBack;
import com.norlatro.layout.constant.ApiConstants;
import com.norlatro.layout.control.AccountCancelController;
import com.norlatro.layout.control.GameRequestController;
import com.norlatro.layout.control.NoticeReadController;
import com.norlatro.layout.control.NotificationController;
import com.norlatro.layout.control.RealNameCheckController;
import com.norlatro.layout.control.RealNameVerifyController;
import com.norlatro.layout.control.RedDotStatusController;
import com.norlatro.layout.database.LoginSession;
import com.norlatro.layout.dialog.MessageDialog;
import com.norlatro.layout.main.MixSDK;
import com.norlatro.layout.receiver.SystemTimerReceiver;
import com.norlatro.messagecollect.CollectManager;
import com.norlatro.messagecollect.CollectSharedPreferences;
import com.norlatro.messagecollect.collect.CollectInterface;
import com.norlatro.server.PlatformApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import testsupport.Await;

/** The MixSDK side from a host's start: run with mvn -B test -Dtest=MixSdkExample */
@RunWith(RobolectricTestRunner.class)
public class MixSdkExample {

    /** Runs one controller call and prints what its callback got. */
    private static void call(String what, Consumer<ActionCallBack> action) {
        // Each result is stored as code, a space, then data. String data is kept as it is;
        // anything else, such as a list, is written out as JSON by Gson.
        List<Object> got = new ArrayList<>();
        action.accept((code, data) -> got.add(code + " " + (data instanceof String ? data : new Gson().toJson(data))));
        // A call may stop at a dialog instead of answering. Since && binds tighter than ||, the
        // dialog half of the condition needs both a MessageDialog and isShowing.
        Await.until(() -> !got.isEmpty() || ShadowDialog.getLatestDialog() instanceof MessageDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // An empty list means the dialog ended the first wait. Its message and button text are
        // printed, confirm is pressed, and the second wait then needs the callback itself.
        if (got.isEmpty()) {
            MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
            System.out.println(what + " -> dialog \"" + dialog.messageView.getText() + "\", pressing \""
                    + dialog.confirmButton.getText() + "\"");
            dialog.confirmButton.performClick();
        }
        Await.until(() -> !got.isEmpty());
        System.out.println(what + " -> " + got);
    }

    @Test
    public void run() throws Exception {
        // 1. The replacement platform, seeded, and HttpApi pointed at it.
        PlatformApiServer server = new PlatformApiServer();
        // start() returns the address that all HttpApi requests use from here on. It has to be set
        // before any controller is created.
        ApiConstants.apiHost = server.start();
        System.out.println("platform at " + ApiConstants.apiHost);
        server.addAccount("alice", "13800000001");
        server.applyCancellation("alice", 7);
        server.addProduct("p1", "k1");
        server.addNotice("n1", "g1", "维护公告", "今晚 2 点维护");
        server.addNotice("n2", "g2", "活动公告", "周末双倍经验");
        server.addRedDot("r1", "gift", null, null);
        server.addRedDot("r2", "gift", "vip", "p1");

        // 2. The logged-in user, kept the way LoginCheckTask keeps it.
        PlatformApiServer.Tokens tokens = server.login("alice");
        UserInfo user = new UserInfo();
        user.setAccount("alice");
        user.setAccessToken(tokens.accessToken);
        user.setRefreshToken(tokens.refreshToken);
        user.setLastLoginTime(System.currentTimeMillis() + "");
        // The user is stored through the two-argument UserInfo constructor with true, in the way
        // LoginCheckTask keeps it. The tokens come from the server's own login, so requests carry
        // tokens that server issued.
        LoginSession.setCurrentUser(new UserInfo(user, true));

        // 3. The host's page: MixSDK gets its context, the fragment loads the notices on creation.
        MixSdkExampleActivity activity = Robolectric.buildActivity(MixSdkExampleActivity.class).setup().get();
        // MixSDK.init runs after setup() has built the activity, and by then the fragment has
        // already started loading its notices.
        MixSDK.init(activity);
        // The fragment at index 0 is the one MixSdkExampleActivity added in onCreate.
        MixSdkExampleFragment page = (MixSdkExampleFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The right text becomes visible only in the fragment's branch for a code of 1 with a
        // non-empty list, so this wait needs the seeded notices to have arrived.
        Await.until(() -> page.rightText.getVisibility() == View.VISIBLE);
        System.out.println("page: title=" + page.titleView.getText() + ", right=" + page.rightText.getText()
                + ", right image=" + page.rightImage.getDrawable());

        // 4. Each controller.
        call("cancelAccount by phone", cb -> new AccountCancelController(activity).cancelAccount(cb, "13800000001", true));
        GameRequestController game = new GameRequestController(activity);
        // The set and get calls use the same key and product, so the get, with a null payload,
        // reads back the {"level":3} stored just before.
        call("requestData set", cb -> game.requestData(cb, "k1", "p1", "set", "{\"level\":3}"));
        call("requestData get", cb -> game.requestData(cb, "k1", "p1", "get", null));
        call("fetchNoticesFor alice g1", cb -> new NotificationController(activity).fetchNoticesFor(cb, "alice", "g1"));
        call("markNoticeRead alice g1", cb -> new NoticeReadController(activity).markNoticeRead("alice", "g1", cb));
        call("fetchNotices", cb -> new NotificationController(activity).fetchNotices(cb));
        call("checkRealName unknown person", cb -> new RealNameCheckController(activity).checkRealName(cb, "王五", "310115198506152415", "alice"));
        // Polling and isIdVerified are printed after the first real-name check. The server then
        // marks the review passed and one time tick is sent, and the wait ends when
        // SystemTimerReceiver stops polling.
        System.out.println("polling=" + SystemTimerReceiver.isPolling() + ", session isIdVerified=" + LoginSession.getInstance().getIsIdVerified());
        server.reviewRealName("alice", true);
        activity.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Await.until(() -> !SystemTimerReceiver.isPolling());
        System.out.println("after review and a tick: session isIdVerified=" + LoginSession.getInstance().getIsIdVerified());
        call("verifyRealName again", cb -> new RealNameVerifyController(activity).verifyRealName(cb, "王五", "310115198506152415", "", "", ""));
        call("updateRedDot r1", cb -> new RedDotStatusController(activity).updateRedDot(cb, "r1", "gift"));
        call("updateRedDotState r2 p1", cb -> new RedDotStatusController(activity).updateRedDotState(cb, "r2", "gift", "vip", "p1"));

        // 5. Start-up of the collectors: activation report, then retention ticks.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        CollectManager.getInstance().init(activity);
        // The dynamic proxy prints every CollectInterface method name and returns null. Returning
        // null is fine for void or object results but would throw for a primitive return type.
        CollectManager.getInstance().register((CollectInterface) Proxy.newProxyInstance(CollectInterface.class.getClassLoader(),
                new Class<?>[]{CollectInterface.class}, (proxy, method, args) -> {
                    System.out.println("collect event " + method.getName());
                    return null;
                }));
        CollectManager.getInstance().onAppActive(activity);
        // The count must be exactly 1, so a second activation report from the same device would
        // keep this wait from ending.
        Await.until(() -> server.activationCount("device-42") == 1);
        System.out.println("activations of device-42 on the platform: " + server.activationCount("device-42"));
        activity.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Await.until(() -> true);
        CollectSharedPreferences prefs = CollectSharedPreferences.getInstance(activity);
        long first = prefs.loadLongKey(CollectSharedPreferences.APP_ACTIVE_FIRST_TIME, 0);
        System.out.println("first active time stored: " + first);
        // Moves the first active time back by 172,860,000 ms, that is 2 × 24 × 3600 × 1000 =
        // 172,800,000 plus 60,000. The ten ticks that follow therefore see a first activation just
        // over two days old.
        prefs.saveLongKey(CollectSharedPreferences.APP_ACTIVE_FIRST_TIME, first - 2 * 24 * 3600 * 1000L - 60000);
        for (int i = 0; i < 10; i++) {
            activity.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        }
        Await.until(() -> true);
        server.stop();
    }
}
