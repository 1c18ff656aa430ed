package com.dranonix.testing;

import static org.junit.Assert.fail;

import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.cbgusermoudle.ICallback;
import com.dranonix.network.HttpUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;

/** Starts the replacement server for a test and points the app at it (the smartcommunity.server setting). */
public class ServerRule extends ExternalResource {

    public ReplacementServer server;

    @Override
    protected void before() throws Throwable {
        // the process's singletons outlive a test's Application: give them this one, with no stored state
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        // ARouter navigates without a context from the first Application it got (a static): give it this one
        java.lang.reflect.Field arouterContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        arouterContext.setAccessible(true);
        arouterContext.set(null, RuntimeEnvironment.getApplication());
        com.dranonix.datacenter.local.BCLSharePreferenceConfig.Companion.get().clear();
        CBGUserManagerImpl.getInstance().deleteUser();
        // the user agreed to the privacy policy at an earlier start (LaunchPresenter.onAgreeAuth)
        com.dranonix.datacenter.local.BCLSharePreferenceConfig.Companion.get().setBoolean("launch_key_is_agree_auth", true);
        com.dranonix.smartcommunity.SmartApplication.getInstance().initThirdSDK();
        server = ReplacementServer.start(0);
        System.setProperty(HttpUtil.SERVER_PROPERTY, server.url());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(HttpUtil.SERVER_PROPERTY);
    }

    /** Runs the main looper until the condition holds (replies arrive on it from OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting; latest toast: " + toast());
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The text of the latest toast (utilcodex's ToastUtils shows it in its own view). */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text == null && toast.getView() != null) {
            android.widget.TextView view = toast.getView().findViewById(android.R.id.message);
            text = view == null ? null : view.getText().toString();
        }
        return text;
    }

    /**
     * Starts as a returning user: a stored session for the account (as after an earlier sign-in), then the user
     * manager's auto-login, as the launcher runs it, fetches the user and the API map.
     */
    public void asUser(String account) {
        com.dranonix.cbgusermoudle.CBGUser stored = new com.dranonix.cbgusermoudle.CBGUser();
        stored.setAccount(account);
        stored.setToken(server.users.issueToken(account));
        CBGUserManagerImpl.getInstance().saveUser(stored);
        AtomicReference<Object> result = new AtomicReference<>();
        CBGUserManagerImpl.CBGUserEventDelegation delegation = new CBGUserManagerImpl.CBGUserEventDelegation() {
            @Override
            public void onAutoSigninSuccess(String username) {
                result.set(username);
            }

            @Override
            public void onAutoSigninFail(Throwable throwable) {
                result.set(throwable);
            }
        };
        CBGUserManagerImpl.getInstance().registerCBGUserEventDelegate(delegation);
        CBGUserManagerImpl.getInstance().autoLogin(RuntimeEnvironment.getApplication());
        waitFor(() -> result.get() != null);
        CBGUserManagerImpl.getInstance().unregisterCBGUserEventDelegate(delegation);
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        waitFor(() -> server.others.apiMapLoads.size() > 0);
    }

    /** Signs in through the user manager, as the sign-in screen does. */
    public void signIn(String account, String password) {
        AtomicReference<Object> result = new AtomicReference<>();
        CBGUserManagerImpl.getInstance().signin(RuntimeEnvironment.getApplication(), account, password, new ICallback() {
            @Override
            public void onSuccess(String s) {
                result.set(s);
            }

            @Override
            public void onFail(Throwable throwable) {
                result.set(throwable);
            }
        });
        waitFor(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
    }
}
