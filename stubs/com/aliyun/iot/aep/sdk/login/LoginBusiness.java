/*
 * Stand-in for the Aliyun IoT SDK (not served by any registry): only the members this project calls.
 */
package com.aliyun.iot.aep.sdk.login;

/**
 * The cloud account session: a sign-in waits until {@link #completeLogin} answers it as the account service would.
 */
public class LoginBusiness {
    private static boolean login;
    private static ILoginCallback pendingLogin;

    public static boolean isLogin() {
        return login;
    }

    public static void login(String userName, String password, ILoginCallback callback) {
        pendingLogin = callback;
    }

    public static void completeLogin(boolean success, int code, String error) {
        ILoginCallback callback = pendingLogin;
        pendingLogin = null;
        login = success;
        if (callback == null) {
            return;
        }
        if (success) {
            callback.onLoginSuccess();
        } else {
            callback.onLoginFailed(code, error);
        }
    }

    public static void logout(ILogoutCallback callback) {
        login = false;
        if (callback != null) {
            callback.onLogoutSuccess();
        }
    }
}
