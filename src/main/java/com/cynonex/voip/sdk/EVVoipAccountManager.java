/*
 * Lazily created singleton that registers SIP accounts with the LinphoneCore and tracks the
 * account from the last successful login. login validates input, builds an EVVoipAccount, saves it
 * through LinphonePreferences.AccountBuilder and stores it in currentAccount. callbackAccountState
 * then translates core registration states into AccountState values on that account, which
 * triggers its callback. logout and refreshRegisters act on the core directly and leave
 * currentAccount as it is.
 */
package com.cynonex.voip.sdk;

import android.text.TextUtils;

import com.cynonex.voip.sdk.EVVoipAccount.AccountState;

import org.linphone.LinphonePreferences;
import org.linphone.sdk.LinphoneManager;
import org.msevideo.core.LinphoneCore;
import org.msevideo.core.LinphoneCore.RegistrationState;
import org.msevideo.core.LinphoneCoreException;
import org.msevideo.core.LinphoneProxyConfig;

public final class EVVoipAccountManager {

    /**
     * Static and shared: set by login and read by callbackAccountState.
     */
    protected static EVVoipAccount currentAccount;
    private static EVVoipAccountManager instance;
    private EVVoipAccountManager() {
    }

    protected static EVVoipAccountManager getInstance() {
        if (instance == null) {
            instance = new EVVoipAccountManager();
        }
        return instance;
    }

    /**
     * Does nothing before the first login; states not listed here leave the account state
     * unchanged.
     */
    protected static void callbackAccountState(LinphoneCore lc,
                                                  LinphoneProxyConfig cfg, RegistrationState state, String smessage) {
        if (currentAccount != null) {
            if (state == RegistrationState.RegistrationOk) {
                currentAccount.setState(AccountState.ONLINE);
            } else if (state == RegistrationState.RegistrationFailed) {
                currentAccount.setState(AccountState.OFFLINE);
            } else if (state == RegistrationState.RegistrationNone
                    || state == RegistrationState.RegistrationCleared) {
                currentAccount.setState(AccountState.NONE);
            } else if (state == RegistrationState.RegistrationProgress) {
                currentAccount.setState(AccountState.LOGINPROCESS);
            }
        }
    }

    protected EVVoipAccount login(String userName, String psw,
                                  String displayName, String domain, int port)
            throws EVVoipException {
        if (TextUtils.isEmpty(userName)) {
            throw new EVVoipException("username is empty");
        }
        // Ports from 0 to 65535 pass; for example -1 or 70000 throws.
        if (port != 5060 && (port < 0 || port > 65535)) {
            throw new EVVoipException("port is invalit");
        }
        EVVoipAccount account = new EVVoipAccount();
        account.setUsername(userName);
        account.setPassword(psw);
        account.setDisplayName(displayName);
        account.setDomain(domain);
        account.setPort(port);
        // With no core, the account is not registered but is still stored and returned.
        LinphoneCore lc = LinphoneManager.getLc();
        if (lc != null) {
            try {
                // 新增帐号
                new LinphonePreferences.AccountBuilder(lc)
                        .setUsername(userName).setPassword(psw)
                        .setDisplayName(displayName).setDomain(domain)
                        .setProxy(domain + ":" + String.valueOf(port))
                        .setExpires("60").saveNewAccount();
            } catch (LinphoneCoreException e) {
                // The core exception is replaced by one with an empty message, and currentAccount
                // keeps its previous value.
                throw new EVVoipException("");
            }
        }
        currentAccount = account;
        return account;
    }

    protected void logout() {
        // 清除帐号
        LinphoneManager.getInstance().deleteAllAccount();
    }

    /**
     * 刷新注册信息
     */
    protected void refreshRegisters() {
        LinphoneCore lc = LinphoneManager.getLc();
        // Without a core, the refresh is silently skipped.
        if (lc != null) {
            lc.refreshRegisters();
        }
    }

}
