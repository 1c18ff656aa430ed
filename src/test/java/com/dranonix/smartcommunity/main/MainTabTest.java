/*
 * Exercises MainTabActivity, with the native business API shadowed, against the ServerRule test
 * server. Tests sign a user in through the rule, build the activity and check the visible tab
 * fragment, badges driven by EventBus messages, the double-back exit, restore after recreate, the
 * community switch through CCSelectCommunityActivity, and door-station calls through the intercom
 * module. Robolectric launches no started activity by itself, so the helpers next, pick and
 * callPage poll the shadow application's start queue and the tests build each screen from the
 * intent they get. Server-side effects are checked by polling the rule's server records.
 */
package com.dranonix.smartcommunity.main;

import static com.dranonix.testing.ServerRule.toast;
import static com.dranonix.testing.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.dranonix.bclupgrade.BCLUpgrade;
import com.dranonix.cbgaccess.bean.CBGAccessInitParam;
import com.dranonix.cbgaccess.CBGAccessMacro;
import com.dranonix.cbgaccess.core.CBGAccessModule;
import com.dranonix.cbgaccess.view.IncomingCallPageActivity;
import com.dranonix.commonlib.eventbus.MainTabBadgeMessage;
import com.dranonix.datacenter.local.BCLSharePreferenceConfig;
import com.dranonix.smartcommunity.choosecommunity.business.view.CCSelectCommunityActivity;
import com.dranonix.smartcommunity.home.business.homepage.view.HomePageFragment;
import com.dranonix.smartcommunity.launch.LaunchActivity;
import com.dranonix.smartcommunity.main.view.MainTabActivity;
import com.dranonix.smartcommunity.mine.business.minepage.view.MinePageFragment;
import com.dranonix.smartcommunity_message.messagelist.business.view.MessageListFragment;
import com.dranonix.testing.ServerRule;
import com.dranonix.testing.Views;
import com.mobile.ShadowBusinessJNIAPI;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.sdk.LinphoneManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBusinessJNIAPI.class)
public class MainTabTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private MainTabActivity open() {
        rule.asUser("13800000001");
        return Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    /**
     * Returns the first fragment in manager order that is not hidden, or null when all are hidden;
     * tabs count as shown or not by their hidden flag.
     */
    private static Fragment shown(MainTabActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void opensOnHomeSwitchesTabsShowsBadgesAndExitsOnASecondBack() {
        MainTabActivity main = open();
        assertTrue(shown(main) instanceof HomePageFragment);
        main.findViewById(R.id.tab_message).performClick();
        assertTrue(shown(main) instanceof MessageListFragment);
        main.findViewById(R.id.tab_mine).performClick();
        assertTrue(shown(main) instanceof MinePageFragment);

        // A Home badge message with count 5; its view sits in the home tab's layout and comes from
        // the home module's resources.
        EventBus.getDefault().post(new MainTabBadgeMessage(MainTabBadgeMessage.TabIndex.Home, 5, true));
        TextView badge = main.findViewById(R.id.tab_home).findViewById(com.dranonix.bcwhome.R.id.tv_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());

        // The first back only warns with a toast and keeps the activity; a second back right after
        // it finishes the activity.
        main.onBackPressed();
        waitFor(() -> "再按一次退出程序".equals(toast()));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRebuiltMainScreenShowsOneSetOfTabs() {
        rule.asUser("13800000001");
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        controller.get().findViewById(R.id.tab_mine).performClick();
        // recreate destroys and rebuilds the activity from saved state, and the restored fragment
        // manager brings the old tab fragments back.
        MainTabActivity main = controller.recreate().get();

        List<Fragment> tabs = new ArrayList<>();
        List<Fragment> visible = new ArrayList<>();
        // Only fragments in the tab container count, so other fragments are ignored. Three tabs
        // with one visible proves that the rebuilt activity reused the restored tabs instead of
        // adding a second set. Home is expected to be the visible one even though Mine was chosen
        // before the rebuild.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_main_container) {
                tabs.add(f);
                if (!f.isHidden()) {
                    visible.add(f);
                }
            }
        }
        assertEquals(3, tabs.size());
        assertEquals(1, visible.size());
        assertTrue(visible.get(0) instanceof HomePageFragment);
    }

    /** the screen the app started next */
    private static Intent next() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** picks a community in the chooser's list */
    private static void pick(CCSelectCommunityActivity chooser, String community) {
        // Waits until the list has loaded the name; Views.texts reports it with a trailing space.
        RecyclerView list = chooser.findViewById(R.id.rv_choose);
        waitFor(() -> Views.texts(list).contains(community + " "));
        // Rows are compared to the name exactly, without that space, from last to first; the first
        // match is clicked and the loop stops. If no row matches, nothing is clicked. Every row is
        // cast to TextView.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            if (community.equals(((TextView) list.getChildAt(i)).getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
    }

    @Test
    public void switchingCommunityBringsBackTheOneMainScreenShowingIt() throws Exception {
        rule.asUser("13800000001");
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup();
        // The header shows the first community once the user's data has loaded.
        waitFor(() -> "翠苑一区".equals(Views.text(main.get(), R.id.tv_quarter_name)));
        main.get().findViewById(R.id.ll_choose_community).performClick();
        Intent choose = next();
        // Pause, save state and stop main as Android would when the chooser covers it, so the
        // later restart follows a real lifecycle.
        main.pause().saveInstanceState(new Bundle()).stop();
        CCSelectCommunityActivity chooser = Robolectric.buildActivity(CCSelectCommunityActivity.class, choose).setup().get();
        pick(chooser, "文新花园");

        Intent again = next();
        assertEquals(MainTabActivity.class.getName(), again.getComponent().getClassName());
        // Android, for a singleTask activity that exists: closes the screens above it and hands it the intent
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(again.getComponent(), 0).launchMode);
        // The test does by hand what the launch mode asks for: it finishes the chooser and hands
        // the intent to the existing main activity before restarting it.
        chooser.finish();
        main.newIntent(again).restart().resume();
        // The header must then show the picked community.
        waitFor(() -> "文新花园".equals(Views.text(main.get(), R.id.tv_quarter_name)));
    }

    @Test
    public void aDoubleBackAfterTheFirstCommunityChoiceLeavesTheApp() {
        // The second account goes from launcher to chooser to main; each screen is built from the
        // intent the one before it started.
        BCLSharePreferenceConfig.Companion.get().setBoolean("launch_key_should_show_guid", false);
        rule.storeSession("13800000002");
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        CCSelectCommunityActivity chooser = Robolectric.buildActivity(CCSelectCommunityActivity.class, next()).setup().get();
        pick(chooser, "文新花园");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next()).setup().get();

        main.onBackPressed();
        main.onBackPressed();
        // Two backs must finish the chooser and the launcher below main as well, so nothing of the
        // app stays open.
        assertTrue(main.isFinishing());
        assertTrue(chooser.isFinishing());
        assertTrue(launch.get().isFinishing());
        launch.destroy();  // as Android does with a finished screen (its sign-in listener goes with it)
    }

    @Test
    public void onOpenItBindsPushChecksForAnUpgradeAndAnswersDoorStationCallsThroughTheServer() {
        // Audio and camera are granted before the call flow so its permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        open();
        // Opening main binds the push account to the signed-in number and starts an upgrade check
        // whose result the test waits for.
        assertEquals("13800000001", PushServiceFactory.getCloudPushService().getBoundAccount());
        waitFor(() -> BCLUpgrade.getInstance().getUpgradeInfo() != null);

        // a RuiJie door station (SIP) calls; answering tells the server, unlock opens the door through the remote-door module
        CBGAccessInitParam sip = new CBGAccessInitParam();
        // login with these SIP fields registers an account with the Linphone core; the wait below
        // checks the default proxy is registered.
        sip.setType(1);
        sip.setUserName("6001");
        sip.setPassword("sip-secret");
        sip.setDomain("sip.community.example");
        sip.setPort(5060);
        sip.setDeviceCode("RJ-Q001-0101");
        sip.setDeviceType(CBGAccessMacro.DEVICE_TYPE_RUIJIE);
        sip.setDeviceId("RJ-Q001-0101");
        sip.setCallId("call-1");
        CBGAccessModule.getInstance().login(sip);
        waitFor(() -> LinphoneManager.getLc().getDefaultProxyConfig() != null
                && LinphoneManager.getLc().getDefaultProxyConfig().isRegistered());
        // The call arrives from the station; its JSON gives the station's name and code, and the
        // call page is expected next.
        LinphoneManager.getLc().receiveCall("sip:door01@sip.community.example",
                "{\"name\":\"1幢1单元门口机\",\"code\":\"RJ-Q001-0101\"}", true);
        IncomingCallPageActivity page = callPage();
        page.findViewById(com.dranonix.cbgaccess.R.id.ll_accept_audio).performClick();
        // The server records answered calls as device code and call id joined by a slash.
        waitFor(() -> rule.server.calls.answered.contains("RJ-Q001-0101/call-1"));
        page.findViewById(com.dranonix.cbgaccess.R.id.ll_unlock).performClick();
        waitFor(() -> !rule.server.doors.unlocks.isEmpty());
        assertEquals("RJ-Q001-0101", rule.server.doors.unlocks.get(0).deviceCode);
        // Hanging up ends this call before the second station is tried.
        page.findViewById(com.dranonix.cbgaccess.R.id.ll_hangup).performClick();

        // a Dranonix door station's call hung up while ringing is refused on the server
        CBGAccessInitParam dranonix = new CBGAccessInitParam();
        // With these fields no incoming SIP call is injected: login alone is expected to bring up
        // the call page.
        dranonix.setType(2);
        dranonix.setDevId("dev-1");
        dranonix.setDevSupId("ds-1");
        dranonix.setClientSupId("yc-1");
        dranonix.setClientSupIp("ms.example");
        dranonix.setClientSupPort(7000);
        dranonix.setDeviceCode("dev-1");
        dranonix.setDeviceType(CBGAccessMacro.DEVICE_TYPE_DRANONIX);
        dranonix.setCallName("2幢门口机");
        dranonix.setDeviceId("dev-1");
        dranonix.setCallId("call-2");
        CBGAccessModule.getInstance().login(dranonix);
        callPage().findViewById(com.dranonix.cbgaccess.R.id.ll_hangup).performClick();
        // Hanging up before answering must show up on the server as a refused call.
        waitFor(() -> rule.server.calls.refused.contains("dev-1/call-2"));
    }

    private static IncomingCallPageActivity callPage() {
        // Any start at the head of the queue that is not the call page is popped and the predicate
        // returns false, so waitFor keeps polling until the call page is at the head. That start
        // is then taken and built.
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && !IncomingCallPageActivity.class.getName().equals(next.getComponent().getClassName())) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return next != null && IncomingCallPageActivity.class.getName().equals(next.getComponent().getClassName());
        });
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(IncomingCallPageActivity.class, intent).setup().get();
    }
}
