/*
 * Runs each controller against the local platform with alice logged in. Callbacks report code 1
 * for success and 2 for failure, and the server's helpers confirm what was changed. The tests
 * cover cancel-account revocation, storing and reading game data, notice lists with read state,
 * marking notices read, and setting red dots as read.
 */
package com.norlatro.layout.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norlatro.PlatformTestBase;
import com.norlatro.layout.bean.AuditDaysInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ControllersTest extends PlatformTestBase {

    @Test
    public void cancelAccountRevokesByPhoneThenFailsByAccount() {
        server.applyCancellation("alice", 7);
        AccountCancelController controller = new AccountCancelController(activity);
        // true goes with a phone number here, and false goes with an account name in the second
        // call. The revocation returns alice's account and the 7 audit days given to
        // applyCancellation.
        controller.cancelAccount(cb, "13800000001", true);
        AuditDaysInfo info = (AuditDaysInfo) result(1)[1];
        assertEquals(1, result(1)[0]);
        assertEquals("alice", info.getAccount());
        assertEquals(7, info.getAuditDays());
        assertFalse(server.hasCancellation("alice"));

        // The pending application was revoked by the first call, so a second attempt fails with
        // code 2 and the no-pending-application message.
        controller.cancelAccount(cb, "alice", false);
        assertEquals(2, result(2)[0]);
        assertEquals("该账号没有待审核的注销申请", result(2)[1]);
    }

    @Test
    public void requestDataStoresReadsBackAndRefusesWrongKey() {
        server.addProduct("p1", "k1");
        GameRequestController controller = new GameRequestController(activity);
        // "set" stores the JSON text for product p1 with key k1. "get" then returns exactly that
        // text inside a GameRequestResult.
        controller.requestData(cb, "k1", "p1", "set", "{\"level\":3}");
        assertEquals(1, result(1)[0]);
        controller.requestData(cb, "k1", "p1", "get", null);
        GameRequestResult got = (GameRequestResult) result(2)[1];
        assertEquals("get", got.getMethod());
        assertEquals("{\"level\":3}", got.getResult());

        // The key k2 does not match product p1, so the call fails with the product check message.
        controller.requestData(cb, "k2", "p1", "get", null);
        assertEquals(2, result(3)[0]);
        assertEquals("产品校验失败", result(3)[1]);
    }

    @Test
    public void noticesCarryReadStateAfterMarking() {
        server.addNotice("n1", "g1", "维护公告", "今晚维护");
        server.addNotice("n2", "g2", "活动公告", "周末活动");
        NotificationController notices = new NotificationController(activity);
        notices.fetchNoticesFor(cb, "alice", "g1");
        // fetchNoticesFor filters by game, so only n1 comes back, and it starts unread.
        List<Map<String, Object>> g1 = (List<Map<String, Object>>) result(1)[1];
        assertEquals(1, g1.size());
        assertEquals(false, g1.get(0).get("read"));

        // Marking by game g1 marks n1 as read for alice, since it is the only notice for g1.
        new NoticeReadController(activity).markNoticeRead("alice", "g1", cb);
        assertEquals(1, result(2)[0]);
        assertTrue(server.isNoticeRead("alice", "n1"));

        notices.fetchNotices(cb);
        // The checks below rely on the order in which notices were added: n1 is read, and n2 is
        // still unread.
        List<Map<String, Object>> all = (List<Map<String, Object>>) result(3)[1];
        assertEquals(2, all.size());
        assertEquals(true, all.get(0).get("read"));
        assertEquals(false, all.get(1).get("read"));
    }

    @Test
    public void noticeRequestsForUnknownAccountOrGameFail() {
        server.addNotice("n1", "g1", "维护公告", "今晚维护");
        new NotificationController(activity).fetchNoticesFor(cb, "bob", "g1");
        assertEquals(2, result(1)[0]);
        assertEquals("账号不存在", result(1)[1]);
        // An unknown game fails with code 2 and null data, unlike the unknown account, which gets
        // a message.
        new NoticeReadController(activity).markNoticeRead("alice", "g9", cb);
        assertEquals(2, result(2)[0]);
        assertEquals(null, result(2)[1]);
    }

    @Test
    public void redDotsSetReadPlainAndByProject() {
        // r1 has no sub-key or project, while r2 has both. updateRedDot marks only the plain r1,
        // as the next two checks show.
        server.addRedDot("r1", "gift", null, null);
        server.addRedDot("r2", "gift", "vip", "p1");
        RedDotStatusController controller = new RedDotStatusController(activity);
        controller.updateRedDot(cb, "r1", "gift");
        assertEquals(1, result(1)[0]);
        assertTrue(server.isRedDotRead("r1", "gift", null));
        assertFalse(server.isRedDotRead("r2", "gift", "p1"));

        controller.updateRedDotState(cb, "r2", "gift", "vip", "p1");
        assertEquals(1, result(2)[0]);
        assertTrue(server.isRedDotRead("r2", "gift", "p1"));

        // r3 was never added, so the update fails with code 2 and null data.
        controller.updateRedDot(cb, "r3", "gift");
        assertEquals(2, result(3)[0]);
        assertEquals(null, result(3)[1]);
    }
}
