/*
 * Drives LaunchActivity against the ServerRule test server and checks where each start leads. Each
 * test first writes the consent and guide flags in shared preferences, then builds the launcher,
 * because the outcome depends on those flags. nextStarted then takes the next queued start from
 * the shadow application to name the screen that came next. Covered here are the first start
 * (consent, permission, guide, then sign-in), refusing consent, a stored session leading to one of
 * three screens, and signing in by hand.
 */
package com.dranonix.smartcommunity.launch;

import static com.dranonix.testing.ServerRule.toast;
import static com.dranonix.testing.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.dranonix.cbgusermoudle.view.CBGSigninActivity;
import com.dranonix.datacenter.local.BCLSharePreferenceConfig;
import com.dranonix.smartcommunity.R;
import com.dranonix.smartcommunity.choosecommunity.business.view.CCSelectCommunityActivity;
import com.dranonix.smartcommunity.guide.GuideActivity;
import com.dranonix.smartcommunity.main.view.MainTabActivity;
import com.dranonix.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Preference store holding the consent and guide flags; the tests set them before building
     * LaunchActivity, since the result of setup depends on them.
     */
    private static BCLSharePreferenceConfig prefs() {
        return BCLSharePreferenceConfig.Companion.get();
    }

    /** the activity a start led to */
    private static String nextStarted() {
        // The start can come after setup returns, so poll until one is queued; without the wait
        // the next line could get null and throw.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent, unlike peek, so successive calls see
        // successive starts.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void firstStartAsksConsentThenPermissionThenShowsTheGuideOnce() {
        // Consent not yet given, so setup shows the consent dialog.
        prefs().setBoolean("launch_key_is_agree_auth", false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        TextView content = consent.findViewById(R.id.dlg_txt_content);
        Spanned text = (Spanned) content.getText();
        assertTrue(text.toString().startsWith("欢迎使用智慧社区"));
        // The consent text carries two links; the first opens a web screen whose url extra is the
        // user agreement page.
        assertEquals(2, text.getSpans(0, text.length(), ClickableSpan.class).length);
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        Intent agreement = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://portal.example/communityuser/app/privacy/agreement.html", agreement.getStringExtra("url"));

        // Agreeing must store the flag as true, give the push service a device id, and then show a
        // permission dialog.
        consent.findViewById(R.id.dlg_text_sure).performClick();
        assertTrue(prefs().getBoolean("launch_key_is_agree_auth", false));
        assertNotNull(PushServiceFactory.getCloudPushService().getDeviceId());
        Dialog permission = ShadowDialog.getLatestDialog();
        assertTrue(permission.isShowing());
        // The permission dialog's confirm button comes from the common library's resources, not
        // the app's R.
        permission.findViewById(com.dranonix.commonlib.R.id.dlg_text_sure).performClick();
        assertEquals(GuideActivity.class.getName(), nextStarted());
        assertTrue(launch.isFinishing());

        // Starting from the guide goes back to the launcher. On this second launch the latest
        // alert dialog is still the dismissed consent dialog, so no new consent is asked, and with
        // no session the launcher goes to sign-in.
        Robolectric.buildActivity(GuideActivity.class).setup().get().findViewById(R.id.tv_start).performClick();
        assertEquals(LaunchActivity.class.getName(), nextStarted());
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(CBGSigninActivity.class.getName(), nextStarted());
    }

    @Test
    public void disagreeingExitsTheApp() {
        prefs().setBoolean("launch_key_is_agree_auth", false);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // System.exit is caught by a SecurityManager whose checkExit throws; checkPermission
        // allows everything else so no other check fails while it is installed.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dlg_text_cancel).performClick();
            // Reached only if the cancel click returned without exiting.
            throw new AssertionError("the app did not exit");
        } catch (SecurityException exited) {
            assertEquals("exit 0", exited.getMessage());
        } finally {
            // Restored in every case so later tests are not stuck with the exit check.
            System.setSecurityManager(previous);
        }
        // The default of true means this passes only when false is actually stored.
        assertFalse(prefs().getBoolean("launch_key_is_agree_auth", true));
    }

    /** starts the launcher (guide already seen) and returns where it went; the launcher is then closed */
    private String startWithGuideSeen() {
        // Guide marked as seen, so the launcher goes straight to a session check.
        prefs().setBoolean("launch_key_should_show_guid", false);
        org.robolectric.android.controller.ActivityController<LaunchActivity> launch =
                Robolectric.buildActivity(LaunchActivity.class).setup();
        String next = nextStarted();
        // The launcher is destroyed so the next call in the same test starts from a fresh one.
        launch.destroy();
        return next;
    }

    @Test
    public void autoLoginLeadsToTheMainScreenTheCommunityChoiceOrSignIn() {
        // Three sessions in turn: the first account is expected to reach the main screen, the
        // second the community chooser, and the first again after the server's tokens are cleared
        // is rejected, giving sign-in with the expired-login toast.
        rule.storeSession("13800000001");
        assertEquals(MainTabActivity.class.getName(), startWithGuideSeen());

        rule.storeSession("13800000002");
        assertEquals(CCSelectCommunityActivity.class.getName(), startWithGuideSeen());

        rule.storeSession("13800000001");
        rule.server.tokens.clear();
        assertEquals(CBGSigninActivity.class.getName(), startWithGuideSeen());
        assertEquals("登录已过期，请重新登录", toast());
    }

    @Test
    public void signingInByHandReachesTheMainScreen() {
        rule.signIn("13800000001", "abc12345");
        assertEquals(MainTabActivity.class.getName(), nextStarted());
    }
}
