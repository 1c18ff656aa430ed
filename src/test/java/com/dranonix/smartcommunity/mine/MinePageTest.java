/*
 * Checks the Mine tab fragment, taken from its ARouter route and hosted in a bare
 * FragmentActivity, against the ServerRule test server. Each test signs in through the rule and
 * builds a fresh page, then waits for server data to show. It covers profile fields, one door-call
 * switch per house, the push switch, switches saved to and reloaded from the server's settings, a
 * refused change, navigation rows, the About screen with its hidden log trigger, upgrade state,
 * sign-out, and a reload on a house-change event. Navigation is read from the shadow application's
 * start queue, polled through waitStarted or waitRouted where ARouter starts screens from its own
 * threads.
 */
package com.dranonix.smartcommunity.mine;

import static com.dranonix.testing.ServerRule.toast;
import static com.dranonix.testing.ServerRule.waitFor;
import static com.dranonix.testing.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.dranonix.bclcorepush.BCLAliPush;
import com.dranonix.bclcorepush.CommonCallback;
import com.dranonix.bclloglibrary.core.BCLLogReal;
import com.dranonix.bclupgrade.BCLUpgrade;
import com.dranonix.bclupgrade.BCLUpgradeActivity;
import com.dranonix.bclupgrade.BCLUpgradeConfig;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.cbgusermoudle.view.CBGModifyPasswordActivity;
import com.dranonix.cbgusermoudle.view.CBGSigninActivity;
import com.dranonix.cbgusermoudle.view.CBGUserInfoActivity;
import com.dranonix.commonlib.eventbus.HouseChangeMessage;
import com.dranonix.smartcommunity.mine.business.minepage.view.MineAboutActivity;
import com.dranonix.smartcommunity.mine.business.minepage.view.MineWebViewActivity;
import com.dranonix.testing.ServerRule;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Mine;

@RunWith(RobolectricTestRunner.class)
public class MinePageTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /** the Mine tab as MainTabActivity hosts it: the fragment its route gives, in a FragmentActivity */
    private static View minePage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = (Fragment) ARouter.getInstance().build("/mine/MinePageFragment").navigation();
        // commitNow adds the fragment at once, so getView is not null on return; a plain commit
        // would leave it null until the looper ran.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.getView();
    }

    private static Intent nextStarted() {
        // Pops the next start or returns null, without waiting.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** the next activity started; ARouter starts them after its interceptors ran on its own threads */
    private static Intent waitStarted() {
        // The one-slot array lets the lambda keep the intent it popped; calling nextStarted again
        // would lose that start.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    private static ViewGroup houses(View page) {
        return page.findViewById(R.id.ll_house_switch);
    }

    @Test
    public void showsTheUserAndADoorCallSwitchPerHouse() {
        // The account gets a face image the server can serve, so loading the avatar must reach
        // showImage.
        rule.server.others.files.put("face1", new byte[]{1});
        rule.server.users.accounts.get("13800000001").faceId = "face1";
        rule.asUser("13800000001");
        View page = minePage();

        assertEquals("张三", text(page, R.id.tv_nickname));
        // The phone number is shown masked.
        assertEquals("138******01", text(page, R.id.tv_phone));
        waitFor(() -> rule.server.log.contains("/iip-communityserver/others/showImage"));
        waitFor(() -> houses(page).getChildCount() == 2);
        // The second house row is checked; its door-call switch starts selected, as does the push
        // switch.
        assertEquals("翠苑一区2幢2单元202", text(houses(page).getChildAt(1), R.id.tv_name));
        assertTrue(houses(page).getChildAt(1).findViewById(R.id.iv_switch).isSelected());
        assertTrue(page.findViewById(R.id.iv_switch_push).isSelected());
    }

    @Test
    public void flippedSwitchesAreSavedAndSurviveAReload() {
        rule.asUser("13800000001");
        View page = minePage();
        waitFor(() -> houses(page).getChildCount() == 2);
        // Both switches are turned off. The server settings for person P001 must then hold 0 for
        // the second house and for messages, while the first house keeps 1.
        houses(page).getChildAt(1).findViewById(R.id.iv_switch).performClick();
        page.findViewById(R.id.iv_switch_push).performClick();
        Mine.Settings saved = rule.server.mine.settings("P001");
        // The wait reads the same Settings object throughout, so it relies on the server changing
        // that object rather than replacing it.
        waitFor(() -> saved.houses.get(1).doorStatus == 0 && saved.msgStatus == 0);
        assertEquals(1, saved.houses.get(0).doorStatus);

        // A new page loads from the server and must show the saved states.
        View reloaded = minePage();
        waitFor(() -> houses(reloaded).getChildCount() == 2);
        assertFalse(houses(reloaded).getChildAt(1).findViewById(R.id.iv_switch).isSelected());
        assertTrue(houses(reloaded).getChildAt(0).findViewById(R.id.iv_switch).isSelected());
        assertFalse(reloaded.findViewById(R.id.iv_switch_push).isSelected());
    }

    @Test
    public void aRefusedPushSwitchTurnsBackAndSaysWhy() {
        rule.asUser("13800000001");
        View page = minePage();
        waitFor(() -> houses(page).getChildCount() == 2);
        // With the tokens cleared the save request fails. The switch must turn back to selected,
        // the server must still hold 1, and a toast must ask the user to sign in again.
        rule.server.tokens.clear();
        page.findViewById(R.id.iv_switch_push).performClick();
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        assertTrue(page.findViewById(R.id.iv_switch_push).isSelected());
        assertEquals(1, rule.server.mine.settings("P001").msgStatus);
    }

    /** the screen a route names opened, or (its table not in the build yet) ARouter was asked for that route */
    private static void waitRouted(String path) {
        // The last path segment is the screen class's simple name, for example
        // HMHouseListActivity.
        String screen = path.substring(path.lastIndexOf('/') + 1);
        waitFor(() -> {
            Intent next = nextStarted();
            // With no start queued, the latest toast text, or "null", is searched for the path in
            // brackets, as ARouter shows it in debug mode for a path it cannot find.
            String opened = next != null ? next.getComponent().getClassName() : String.valueOf(toast());
            return opened.endsWith(screen) || opened.contains("[" + path + "]");
        });
    }

    @Test
    public void rowsOpenProfilePasswordHousesVehiclesAndReports() {
        // Debug mode makes ARouter toast unmatched routes, which waitRouted accepts.
        ARouter.openDebug();
        rule.asUser("13800000001");
        View page = minePage();
        page.findViewById(R.id.ll_user_info).performClick();
        // Profile and password screens are started directly, so no wait is needed.
        assertEquals(CBGUserInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        page.findViewById(R.id.ll_change_password).performClick();
        assertEquals(CBGModifyPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
        page.findViewById(R.id.ll_my_house).performClick();
        waitRouted("/house/houselist/HMHouseListActivity");
        page.findViewById(R.id.ll_my_vehicle).performClick();
        waitRouted("/vehicle/vehiclelist/VMVehicleManagementActivity");
        page.findViewById(R.id.ll_my_report).performClick();
        waitRouted("/eventreport/reportrecord/REReportRecordActivity");
    }

    @Test
    public void withoutAHouseVehiclesAndReportsAskForOne() {
        rule.asUser("13800000002");
        View page = minePage();
        // With no house, the house switch section is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.ll_total_house_switch).getVisibility());
        page.findViewById(R.id.ll_my_vehicle).performClick();
        waitFor(() -> "请先绑定房屋".equals(toast()));
        // Both rows give the same toast text, so the count of shown toasts must rise to prove the
        // second click made a new one.
        int shown = ShadowToast.shownToastCount();
        page.findViewById(R.id.ll_my_report).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > shown && "请先绑定房屋".equals(toast()));
        // Neither row may start any screen.
        assertNull(nextStarted());
    }

    @Test
    public void aboutShowsTheAgreementAndPrivacyPagesAndFiveTitleTapsStartTheLog() {
        rule.asUser("13800000001");
        minePage().findViewById(R.id.ll_about).performClick();
        Intent aboutIntent = waitStarted();
        assertEquals(MineAboutActivity.class.getName(), aboutIntent.getComponent().getClassName());
        MineAboutActivity about = Robolectric.buildActivity(MineAboutActivity.class, aboutIntent).setup().get();
        assertEquals("关于我们", text(about.getWindow().getDecorView(), R.id.tv_title));

        about.findViewById(R.id.ll_privacy).performClick();
        // The privacy row opens the web screen, which must load the privacy page.
        MineWebViewActivity web = Robolectric.buildActivity(MineWebViewActivity.class, waitStarted()).setup().get();
        assertEquals("隐私政策", text(web.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("https://portal.example/communityuser/app/privacy/Privacy.html",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        about.findViewById(R.id.ll_provision).performClick();
        // The agreement row's start carries the agreement page as its url extra.
        assertEquals("https://portal.example/communityuser/app/privacy/agreement.html", waitStarted().getStringExtra("url"));

        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));  // a device that has been up a while
        // Four taps on the title leave logging off; the fifth starts it.
        for (int i = 0; i < 4; i++) {
            about.findViewById(R.id.tv_title).performClick();
        }
        assertFalse(BCLLogReal.getInstance().isStarted());
        about.findViewById(R.id.tv_title).performClick();
        assertTrue(BCLLogReal.getInstance().isStarted());
    }

    @Test
    public void versionShowsTheUpgradeState() {
        rule.asUser("13800000001");
        View page = minePage();
        assertEquals("V1.0.0", text(page, R.id.tv_version));
        page.findViewById(R.id.ll_version).performClick();
        waitFor(() -> "已是最新版本".equals(toast()));

        // A newer release is published on the server, and the upgrade library is set up against
        // the upgrade server and asked to check.
        rule.server.upgrade.release("android", 2, "1.1.0", "2026-12-01", "智慧社区 1.1.0", "新增访客通行");
        BCLUpgradeConfig config = new BCLUpgradeConfig();
        config.setServerUrl("https://upgrade.example/communityuser/version");
        config.setServerHost("https://upgrade.example");
        BCLUpgrade.getInstance().init(RuntimeEnvironment.getApplication(), config);
        BCLUpgrade.getInstance().checkUpgrade();
        waitFor(() -> BCLUpgrade.getInstance().getUpgradeInfo() != null);
        // Drops the start the upgrade check queued, so the next nextStarted sees the start made by
        // the version row.
        nextStarted();
        // A fresh page reads the upgrade info: a dot shows, and the version row opens the upgrade
        // screen.
        View again = minePage();
        assertEquals(View.VISIBLE, again.findViewById(R.id.view_version_dot).getVisibility());
        again.findViewById(R.id.ll_version).performClick();
        assertEquals(BCLUpgradeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signOutClearsTheUserAndThePushAccountAndOpensSignIn() {
        rule.asUser("13800000001");
        // A push account is bound first so that sign-out has one to clear; the callbacks ignore
        // the result.
        BCLAliPush.getInstance().bindAccount("13800000001", new CommonCallback() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFail(String s) {
            }
        });
        // The token is kept so the test can check that the server dropped it after sign-out.
        String token = CBGUserManagerImpl.getInstance().getUser().getToken();
        minePage().findViewById(R.id.btn_logout).performClick();
        // Sign-out asks for confirmation in a dialog before it acts.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();

        assertNull(CBGUserManagerImpl.getInstance().getUser());
        assertNull(PushServiceFactory.getCloudPushService().getBoundAccount());
        assertEquals(CBGSigninActivity.class.getName(), nextStarted().getComponent().getClassName());
        waitFor(() -> !rule.server.tokens.containsKey(token));
    }

    @Test
    public void aHouseChangeReloadsThePage() {
        rule.asUser("13800000001");
        View page = minePage();
        waitFor(() -> houses(page).getChildCount() == 2);
        Mine.House added = new Mine.House();
        added.id = "H003";
        added.houseName = "翠苑一区3幢1单元303";
        // A third house is added on the server only; the page learns of it through the
        // HouseChangeMessage.
        rule.server.mine.settings("P001").houses.add(added);

        EventBus.getDefault().post(new HouseChangeMessage());
        waitFor(() -> houses(page).getChildCount() == 3);
        // The new row must appear with its door-call switch off.
        assertFalse(houses(page).getChildAt(2).findViewById(R.id.iv_switch).isSelected());
    }
}
