/*
 * Holds one VoIP account's credentials, server domain and port, an optional payload and its
 * current login state. The setters are protected, so package code such as
 * EVVoipAccountManager.login fills them in. setState also pushes every new state to the single
 * registered AccountStateCallback, which is how registration changes reach the app.
 */
package com.cynonex.voip.sdk;

public final class EVVoipAccount {
    /**
     * Invoked synchronously from setState, on whichever thread reports the registration change.
     */
    public interface AccountStateCallback {
        void onState(AccountState currentState);
    }

    private String username;
    private String password;
    private String displayName;
    private String domain;
    private int port;
    /**
     * Not filled by login; it carries device code, cid and group when package code sets it.
     */
    private PayLoad payLoad;

    /**
     * Null until the first setState call.
     */
    private AccountState state;

    private AccountStateCallback accountStateCallback;

    protected EVVoipAccount() {
    }

    // getter && setter *******

    /**
     * states callback
     *
     * @param mycb
     */
    public void setAccountStateCallback(AccountStateCallback mycb) {
        // Only one callback is kept: a new one replaces the old, and null stops notifications.
        accountStateCallback = mycb;
    }

    public void logout() {
        // Calls the manager's logout, which calls deleteAllAccount; it does not change this
        // object's state or fields.
        EVVoipAccountManager.getInstance().logout();
    }

    public String getUsername() {
        return username;
    }

    protected void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    protected void setPassword(String password) {
        this.password = password;
    }

    public String getDisplayName() {
        return displayName;
    }

    protected void setDisplayName(String displayname) {
        this.displayName = displayname;
    }

    public String getDomain() {
        return domain;
    }

    protected void setDomain(String domain) {
        this.domain = domain;
    }

    public int getPort() {
        return port;
    }

    protected void setPort(int port) {
        this.port = port;
    }

    public PayLoad getPayLoad() {
        return payLoad;
    }

    protected void setPayLoad(PayLoad payLoad) {
        this.payLoad = payLoad;
    }

    public AccountState getState() {
        return state;
    }

    protected void setState(AccountState state) {
        // The state is stored before the callback runs, so getState inside the callback sees the
        // new value; repeating the same state still fires the callback.
        this.state = state;
        if (accountStateCallback != null) {
            accountStateCallback.onState(state);
        }
    }

    public static class PayLoad {
        private String deviceCode;
        private int cid;
        private String group;

        public String getDeviceCode() {
            return deviceCode;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

    }

    /**
     * Fixed instances with codes 0 to 3; the manager assigns these constants directly.
     */
    public static class AccountState extends EVVoipState{
        public static final AccountState NONE = new AccountState(0,"none");
        public static final AccountState ONLINE = new AccountState(1,"online");
        public static final AccountState OFFLINE = new AccountState(2,"offline");
        public static final AccountState LOGINPROCESS = new AccountState(3,"login process");

        protected AccountState(int code, String reason) {
            super(code, reason);
        }
    }

}
