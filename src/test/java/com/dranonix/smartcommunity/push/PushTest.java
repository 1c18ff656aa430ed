/*
 * Feeds pushes to the push channel of the Alibaba SDK and checks how the app reacts: badge counts,
 * house reloads, forced re-sign-in, message detail screens and door calls. push builds the ext map
 * each delivery carries, with a type, content, fixed time and a JSON businessParameters string. A
 * tap while the app was closed passes through PopupActivity. Screens are chained by taking each
 * started intent from the shadow application and building that activity from it; nextStarted also
 * asserts which class was started. assertRings ends the door-call tests by checking SIP
 * registration and the call page.
 */
package com.dranonix.smartcommunity.push;

import static com.dranonix.testing.ServerRule.waitFor;
import static com.dranonix.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.dranonix.cbgaccess.view.IncomingCallPageActivity;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.cbgusermoudle.view.CBGSigninActivity;
import com.dranonix.datacenter.local.BCLSharePreferenceConfig;
import com.dranonix.smartcommunity.launch.LaunchActivity;
import com.dranonix.smartcommunity.main.view.MainTabActivity;
import com.dranonix.smartcommunity_message.messagedetail.MessageDetailActivity;
import com.dranonix.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.sdk.LinphoneManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import server.Mine;

/** Pushes as the Aliyun channel hands them over: arrived, tapped, tapped while the app was closed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PushTest {
    /**
     * Station name and code sent with the injected SIP call; the code matches the station the
     * server rings.
     */
    private static final String STATION = "{\"name\":\"1幢1单元门口机\",\"code\":\"RJ-Q001-0101\"}";

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * The application the shadows and the push deliveries use.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static CloudPushService channel() {
        return PushServiceFactory.getCloudPushService();
    }

    /** the ext map of a push the backend sends */
    private static Map<String, String> push(String alarmType, String content, String businessParameters) {
        Map<String, String> ext = new HashMap<>();
        ext.put("alarmType", alarmType);
        ext.put("alarmContent", content);
        ext.put("alarmTime", "2024-06-01 09:00:00");
        ext.put("businessParameters", businessParameters);
        return ext;
    }

    private MainTabActivity main() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Let the main looper run 100 ms so work posted during setup is done before pushes arrive.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return main;
    }

    private Intent nextStarted(Class<?> screen) {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void signInBindsThePushAccount() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification channel exists with its display name before anyone signs in.
        assertEquals("消息通知", manager.getNotificationChannel(PushProvider.NOTIFICATION_CHANNEL_ID).getName());
        rule.signIn("13800000001", "abc12345");
        Robolectric.buildActivity(MainTabActivity.class, nextStarted(MainTabActivity.class)).setup();
        assertEquals("13800000001", channel().getBoundAccount());
    }

    @Test
    public void workOrderPushRefreshesTheHomeMenuCounts() {
        rule.asUser("13800000001");
        // A report before opening main gives a count that shows; a second report and then a
        // work-order push must raise it by exactly one, proving the push made the menu fetch
        // again.
        report();
        MainTabActivity main = main();
        waitFor(() -> dispatchBadge(main) != null);
        int waiting = Integer.parseInt(dispatchBadge(main));
        report();
        channel().deliverNotification(app, "工单", "您有新的工单待派发", push("WORK_ORDER_MSG", "您有新的工单待派发", "{}"));
        waitFor(() -> String.valueOf(waiting + 1).equals(dispatchBadge(main)));
    }

    /** a repair reported in 翠苑一区, waiting for a dispatcher */
    private void report() {
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        // Every listed field is filled with "x" and eventType is set, so the server accepts the
        // repair.
        for (String field : new String[]{"position", "eventDesc", "handleTime", "handleDayTime", "relatePersonName", "relatePersonPhone"}) {
            body.addProperty(field, "x");
        }
        body.addProperty("eventType", "1");
        rule.server.repairs.submit(rule.server.users.accounts.get("13800000001"), "Q001", body);
    }

    /** the to-do count the home menu's 工单派发 shows, or null */
    private static String dispatchBadge(MainTabActivity main) {
        // The looper is run on every call so responses reach the views before they are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ViewGroup menu = main.findViewById(R.id.zi_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            TextView badge = item.findViewById(com.dranonix.bcwhome.R.id.bcwhome_menu_badge);
            // Only the menu item with that name counts, and only while its badge is visible;
            // otherwise the result is null.
            if ("工单派发".equals(text(item, com.dranonix.bcwhome.R.id.bcwhome_menu_name)) && badge.getVisibility() == View.VISIBLE) {
                return badge.getText().toString();
            }
        }
        return null;
    }

    @Test
    public void auditPushAboutAHouseReloadsHousesAndAboutTheRoleAsksToSignInAgain() {
        rule.asUser("13800000001");
        MainTabActivity main = main();
        // The house rows of the Mine tab as hosted in main.
        ViewGroup houses = main.findViewById(R.id.ll_house_switch);
        waitFor(() -> houses.getChildCount() == 2);
        Mine.House added = new Mine.House();
        added.id = "H003";
        added.houseName = "翠苑一区3幢1单元303";
        rule.server.mine.settings("P001").houses.add(added);
        // A house audit push must reload the rows without any dialog.
        channel().deliverNotification(app, "审核", "房屋审核通过",
                push("COMMUNITY_AUDIT_MSG", "房屋审核通过", "{\"noticeType\":\"house\",\"operationType\":\"add\"}"));
        waitFor(() -> houses.getChildCount() == 3);
        assertNull(ShadowDialog.getLatestDialog());

        // A role audit push must show a dialog whose OK clears the user and the push account,
        // finishes main and opens sign-in.
        channel().deliverNotification(app, "审核", "您的身份已变更",
                push("COMMUNITY_AUDIT_MSG", "您的身份已变更", "{\"noticeType\":\"role\",\"operationType\":\"upd\"}"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的身份信息已变更，请重新登录", text(dialog.getWindow().getDecorView(), com.dranonix.commonlib.R.id.sub));
        dialog.findViewById(com.dranonix.commonlib.R.id.ok).performClick();
        assertNull(CBGUserManagerImpl.getInstance().getUser());
        assertNull(channel().getBoundAccount());
        assertTrue(main.isFinishing());
        nextStarted(CBGSigninActivity.class);
    }

    @Test
    public void communityMessageOpensItsDetailWhenTappedWhileTheAppRunsOrWasClosed() {
        rule.asUser("13800000001");
        String notice = "{\"titleName\":\"停水通知\",\"noticeRelationId\":\"N001\",\"noticeType\":\"community\",\"operationType\":\"add\"}";
        // Tapped while the app runs, a community message opens its detail with the notice's title
        // and content.
        channel().openNotification(app, "停水通知", "6月2日停水", push("COMMUNITY_MSG", "6月2日停水", notice));
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, nextStarted(MessageDetailActivity.class)).setup().get();
        assertEquals("停水通知", text(detail.getWindow().getDecorView(), R.id.tv_detail_title));
        assertEquals("6月2日停水", text(detail.getWindow().getDecorView(), R.id.tv_content));

        // Tapped while closed, it goes through PopupActivity, which finishes at once and opens the
        // detail with the notice id.
        channel().openNotificationOffline(app, "停水通知", "6月2日停水", push("COMMUNITY_MSG", "6月2日停水", notice));
        PopupActivity popup = Robolectric.buildActivity(PopupActivity.class, nextStarted(PopupActivity.class)).setup().get();
        assertTrue(popup.isFinishing());
        assertEquals("N001", nextStarted(MessageDetailActivity.class).getStringExtra("noticeRelationId"));

        // a tapped notice about the user's role opens nothing
        channel().openNotification(app, "审核", "您的身份已变更", push("COMMUNITY_AUDIT_MSG", "您的身份已变更", "{\"noticeType\":\"role\",\"operationType\":\"upd\"}"));
        // The looper is run so any start has been made before checking that none was.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tappedDoorCallThatStillRingsLogsTheIntercomInAndOneThatEndedShowsAMissedCall() {
        rule.asUser("13800000001");
        // This call is not ringing on the server, so the call page opens as a missed call that
        // closes by itself.
        channel().openNotification(app, "来电", "东门门口机", push("Dranonix_CALL", "东门门口机",
                "{\"devId\":\"DX-Q001-EAST\",\"deviceCode\":\"DX-Q001-EAST\",\"callId\":\"c-1\",\"clientSupPort\":\"7000\"}"));
        Intent missed = nextStarted(IncomingCallPageActivity.class);
        assertEquals("东门门口机", missed.getStringExtra("BaseCallPageActivity.KEY_CALL_NAME"));
        assertTrue(missed.getBooleanExtra("BaseCallPageActivity.KEY_AUTO_CLOSE", false));

        // Here the server rings the call first, so the tap goes to main, which is expected to
        // register SIP and ring.
        rule.server.calls.ring("RJ-Q001-0101", "c-2");
        channel().openNotification(app, "来电", "1幢1单元门口机", push("RUI_JIE_CALL", "1幢1单元门口机",
                "{\"deviceCode\":\"RJ-Q001-0101\",\"callId\":\"c-2\"}"));
        nextStarted(MainTabActivity.class);
        assertRings();
    }

    @Test
    public void doorCallTappedWhileTheAppWasClosedIsKeptAndTakenAtTheNextStart() {
        rule.storeSession("13800000001");
        rule.server.calls.ring("RJ-Q001-0101", "c-3");
        channel().openNotificationOffline(app, "来电", "1幢1单元门口机", push("RUI_JIE_CALL", "1幢1单元门口机",
                "{\"deviceCode\":\"RJ-Q001-0101\",\"callId\":\"c-3\"}"));
        Robolectric.buildActivity(PopupActivity.class, nextStarted(PopupActivity.class)).setup();
        // The tapped push is kept in preferences under the offline key until the next start.
        assertTrue(BCLSharePreferenceConfig.Companion.get().getString(PushMacro.KEY_OFFLINE_PUSH_EXT_PARAM, "").contains("c-3"));

        BCLSharePreferenceConfig.Companion.get().setBoolean("launch_key_should_show_guid", false);
        Robolectric.buildActivity(LaunchActivity.class, nextStarted(LaunchActivity.class)).setup();
        // Starting main consumes the kept push, clearing the stored value.
        Robolectric.buildActivity(MainTabActivity.class, nextStarted(MainTabActivity.class)).setup();
        assertEquals("", BCLSharePreferenceConfig.Companion.get().getString(PushMacro.KEY_OFFLINE_PUSH_EXT_PARAM, ""));
        // A further start of main follows, and the kept call is then expected to ring.
        nextStarted(MainTabActivity.class);
        assertRings();
    }

    /** the SIP account the server named is registered and the station's call rings on the call page */
    private void assertRings() {
        // Waits for the SIP account to register; its identity must be the one for person P001.
        waitFor(() -> LinphoneManager.getLc() != null && LinphoneManager.getLc().getDefaultProxyConfig() != null
                && LinphoneManager.getLc().getDefaultProxyConfig().isRegistered());
        assertEquals("sip:P001@sip.community.example", LinphoneManager.getLc().getDefaultProxyConfig().getIdentity());
        LinphoneManager.getLc().receiveCall("sip:door01@sip.community.example", STATION, true);
        Intent page = nextStarted(IncomingCallPageActivity.class);
        assertEquals("1幢1单元门口机", page.getStringExtra("BaseCallPageActivity.KEY_CALL_NAME"));
    }
}
