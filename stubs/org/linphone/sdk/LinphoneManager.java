package org.linphone.sdk;

import android.content.Context;

import com.cynonex.voip.CynonexVoiprcConfig;

import org.msevideo.core.LinphoneCore;
import org.msevideo.core.LpConfig;

/**
 * Stand-in for the linphone-android helper (renamed org.linphone.sdk, served by no registry) that owns the one SIP
 * core of the process (org.msevideo.core stand-in), configured from the SDK's factory and default rc files.
 */
public class LinphoneManager {
    private static LinphoneManager instance;
    private final LinphoneCore lc;

    private LinphoneManager(Context context) {
        lc = new LinphoneCore(new LpConfig(CynonexVoiprcConfig.getFactoryConfig(context),
                CynonexVoiprcConfig.getDefaultConfig(context)));
    }

    /** Starts the core; a process has one. */
    public static synchronized void createAndStart(Context context) {
        if (instance != null) {
            throw new IllegalStateException("LinphoneManager is already started");
        }
        instance = new LinphoneManager(context);
    }

    public static synchronized LinphoneManager getInstance() {
        return instance;
    }

    public static synchronized boolean isInstanciated() {
        return instance != null;
    }

    /** The core, or null before createAndStart. */
    public static synchronized LinphoneCore getLc() {
        return instance != null ? instance.lc : null;
    }

    /** Removes every account (a registered one unregisters). */
    public void deleteAllAccount() {
        lc.clearProxyConfigs();
    }

    public void release() {
        synchronized (LinphoneManager.class) {
            lc.destroy();
            instance = null;
        }
    }
}
