/*
 * Runs the app by hand under Robolectric against a fresh ReplacementServer. It can seed a
 * returning user, then resolves the launcher activity and builds, one after another, each screen
 * the previous one started, printing its visible texts. The server URL is set through
 * HttpUtil.SERVER_PROPERTY before any screen is built. settle both pumps the main looper and
 * watches for the next started activity, and that intent drives the loop.
 */
package com.dranonix.smartcommunity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranonix.cbgusermoudle.CBGUser;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.datacenter.local.BCLSharePreferenceConfig;
import com.dranonix.network.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer;

/**
 * The README's start command. Robolectric is the app's host: this starts the replacement server, points the app at it
 * (smartcommunity.server), starts the launcher activity the manifest names, as Android would, follows the screens it
 * opens and prints each one (activity and visible texts). Not part of the test run (surefire excludes it).
 * -Dstart.user=ACCOUNT starts as that account's returning user (consent given, guide seen, a stored session).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The port comes from -Dserver.port, or 0 when unset. The URL actually used is read back
        // from the server.
        ReplacementServer server = ReplacementServer.start(Integer.getInteger("server.port", 0));
        System.setProperty(HttpUtil.SERVER_PROPERTY, server.url());
        System.out.println("Replacement server on " + server.url());
        String account = System.getProperty("start.user");
        // Seeds a returning user. The consent and guide flags are set, third-party SDKs are
        // initialised, and a user is saved with a token the server itself issued, so the session
        // is accepted.
        if (account != null && !account.isEmpty()) {
            BCLSharePreferenceConfig.Companion.get().setBoolean("launch_key_is_agree_auth", true);
            BCLSharePreferenceConfig.Companion.get().setBoolean("launch_key_should_show_guid", false);
            SmartApplication.getInstance().initThirdSDK();
            CBGUser user = new CBGUser();
            user.setAccount(account);
            user.setToken(server.users.issueToken(account));
            CBGUserManagerImpl.getInstance().saveUser(user);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity matching MAIN/LAUNCHER in this package. If the manifest
        // declares none, get(0) throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Intent next = launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // Follows at most five screens, and stops early when a screen opens nothing within
        // settle's wait.
        for (int screen = 0; next != null && screen < 5; screen++) {
            Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            // settle runs before print so that replies have updated the screen's texts.
            next = settle();
            print(activity);
        }
        server.stop();
    }

    /** lets the replies arrive; returns the next screen the app opened, if any */
    private static Intent settle() throws InterruptedException {
        // Up to 150 rounds with 20 ms sleeps, about three seconds of real time, give background
        // replies time to post to the main looper.
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        // The latest dialog can belong to an earlier screen, so it is added only while it is still
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("Screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (closed)" : ""));
        System.out.println("  " + texts);
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view's whole subtree is skipped. Non-empty texts of TextViews, including their
        // subclasses, are collected in depth-first order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
