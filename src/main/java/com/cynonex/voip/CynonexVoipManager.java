/*
 * Places outgoing SIP calls and upgrades the current call to video through the shared core
 * returned by LinphoneManager.getLc(). newOutgoingCall turns the URL into an address, may refuse a
 * call to the default proxy's own identity, and sets the display name. Only when the network is
 * reachable does it pass the address to inviteAddress, which builds call parameters and sends the
 * invite. Refusals and core exceptions come back as null rather than being thrown.
 */
package com.cynonex.voip;

import android.util.Log;

import org.linphone.sdk.LinphoneManager;
import org.msevideo.core.LinphoneAddress;
import org.msevideo.core.LinphoneCall;
import org.msevideo.core.LinphoneCallParams;
import org.msevideo.core.LinphoneCore;
import org.msevideo.core.LinphoneCoreException;
import org.msevideo.core.LinphoneProxyConfig;
import org.msevideo.mediastream.Version;

public class CynonexVoipManager {
    public static LinphoneCall newOutgoingCall(String url,String dispalyName, boolean video, boolean forceZRTP) {
        LinphoneAddress address = null;
        try {
            address = LinphoneManager.getLc().interpretUrl(url);
            LinphoneProxyConfig config = LinphoneManager.getLc().getDefaultProxyConfig();
            // The check runs only when the flag is set and a default proxy exists; the address is
            // compared by its URI-only string against the proxy identity.
            if (ConstantPrefs.forbid_self_call && config != null) {//限制自身主叫，作自环
                if (address.asStringUriOnly().equals(config.getIdentity())) {
                    return null;
                }
            }
            address.setDisplayName(dispalyName);
        } catch (LinphoneCoreException e) {
            return null;
        }
        if (LinphoneManager.getLc().isNetworkReachable()) {
            try {
                // Without video capability the call is placed audio-only, whatever the caller
                // asked for.
                if (Version.isVideoCapable()) {
                    return inviteAddress(address, video, true);
                } else {
                    return inviteAddress(address, false, true);
                }
            } catch (LinphoneCoreException e) {
                return null;
            }
        }
        return null;
    }
    public static LinphoneCall inviteAddress(LinphoneAddress lAddress, boolean videoEnabled, boolean forceZRTP) throws LinphoneCoreException {
        LinphoneCore lc = LinphoneManager.getLc();
        // Passing null builds parameters from the core's defaults rather than from an existing
        // call.
        LinphoneCallParams params = lc.createCallParams(null);
        if (videoEnabled && params.getVideoEnabled()) {
            Log.i("TT","video enable true");
            params.setVideoEnabled(true);
        } else {
            Log.i("TT","video enable false");
            params.setVideoEnabled(false);
        }
        params.setVideoEnabled(videoEnabled);
        Log.i("TT","videoEnable = " + videoEnabled);
        // A LinphoneCoreException propagates to the caller; newOutgoingCall turns it into null.
        return lc.inviteAddressWithParams(lAddress, params);
    }

    public  static boolean addVideo() {

        LinphoneCore lc = LinphoneManager.getLc();
        LinphoneCall currentCall = lc.getCurrentCall();
        currentCall.enableCamera(true);

        // The copy affects the call only once it is passed to updateCall.
        LinphoneCallParams params = currentCall.getCurrentParamsCopy();


        // Already-video calls return false with no renegotiation, though the camera was enabled
        // above.
        if (params.getVideoEnabled()) {
            return false;
        }
        // Both bandwidth limits on the core are set to 500 before the update is sent.
        lc.setUploadBandwidth(500);
        lc.setDownloadBandwidth(500);
        params.setVideoEnabled(true);
        lc.updateCall(currentCall, params);
        return true;
    }
    /**
     * Always true; no state is checked.
     */
    public static boolean isInstanciated() {
        return true;
    }
}
