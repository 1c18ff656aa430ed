package org.linphone;

import org.msevideo.core.LinphoneCore;
import org.msevideo.core.LinphoneCoreException;
import org.msevideo.core.LinphoneProxyConfig;

/**
 * Stand-in for the linphone-android helper's preferences (served by no registry): ringing settings, and the
 * AccountBuilder that adds a SIP account to the core (org.msevideo.core stand-in), which registers it.
 */
public class LinphonePreferences {
    private static final LinphonePreferences INSTANCE = new LinphonePreferences();
    /**
     * These settings live only in this object's memory and are lost when the process ends, whereas
     * the linphone-android helper reads and writes them in the core's config.
     */
    private boolean silentMode;
    private boolean deviceRingtone = true;
    private String ringtone;

    public static LinphonePreferences instance() {
        return INSTANCE;
    }

    public void enableSilentMode(boolean enable) {
        silentMode = enable;
    }

    public boolean isSilentModeEnabled() {
        return silentMode;
    }

    public boolean isDeviceRingtoneEnabled() {
        return deviceRingtone;
    }

    public void setRingtone(String path) {
        ringtone = path;
    }

    public String getRingtone(String defaultRingtone) {
        return ringtone != null ? ringtone : defaultRingtone;
    }

    public static class AccountBuilder {
        private final LinphoneCore lc;
        private String username;
        private String password;
        private String displayName;
        private String domain;
        private String proxy;
        private String expires = "3600";

        public AccountBuilder(LinphoneCore lc) {
            this.lc = lc;
        }

        public AccountBuilder setUsername(String username) {
            this.username = username;
            return this;
        }

        public AccountBuilder setPassword(String password) {
            this.password = password;
            return this;
        }

        public AccountBuilder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public AccountBuilder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public AccountBuilder setProxy(String proxy) {
            this.proxy = proxy;
            return this;
        }

        public AccountBuilder setExpires(String expires) {
            this.expires = expires;
            return this;
        }

        /** Adds the account to the core, which registers it with the proxy. */
        public void saveNewAccount() throws LinphoneCoreException {
            // A missing username or domain throws here, while the linphone-android helper only
            // logs a warning and saves nothing.
            if (username == null || username.isEmpty() || domain == null || domain.isEmpty()) {
                throw new LinphoneCoreException("an account needs a username and a domain");
            }
            LinphoneProxyConfig cfg = lc.createProxyConfig("sip:" + username + "@" + domain, displayName,
                    "sip:" + (proxy != null ? proxy : domain), Integer.parseInt(expires));
            lc.addProxyConfig(cfg);
        }
    }
}
