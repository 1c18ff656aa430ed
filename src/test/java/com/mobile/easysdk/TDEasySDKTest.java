/*
 * Follows a door station through TDEasySDK: an MS-type connection logs on through the native
 * layer, and the logon event marks it online and broadcasts that. Live play then starts, and a
 * handler on the first frame opens sound and talk. Talk is reported open only after the talk
 * handle's own event. Destroying the device removes it and its players from the managers.
 */
package com.mobile.easysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.mobile.ShadowBusinessJNIAPI;
import com.mobile.common.po.LogonHostInfo;
import com.mobile.easysdk.sdk.TDEasyDevice;
import com.mobile.easysdk.sdk.TDEasySDK;
import com.mobile.opensdk.bean.TDDevConnInfo;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.opensdk.business.TDDeviceManage;
import com.mobile.opensdk.business.TDPlayerManage;
import com.mobile.opensdk.sdk.TDPlayer;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBusinessJNIAPI.class)
public class TDEasySDKTest {

    @Test
    public void doorStationLogsOnPlaysAndOpensTalk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TDEasySDK sdk = TDEasySDK.getInstance();
        // initCurl must report 0 before the SDK is set up.
        assertEquals(0, sdk.initCurl(app));
        sdk.initEasySDK(app, "p2p.cloud.example", "uuid-1");

        // Each connection field appears again in the LogonHostInfo the SDK passes to the native
        // logon, checked below.
        TDDevConnInfo conn = TDDevConnInfo.getMSDeviceInfo("dev-1", "ds-1", "yc-1", "ms.example", 7000, 1);
        TDEasyDevice device = sdk.createEasyDevice("dev-1", TDEnumeration.ConnType.MS.getValue(), conn);
        Object[] logon = ShadowBusinessJNIAPI.calls.get("logon");
        LogonHostInfo hostInfo = (LogonHostInfo) logon[4];
        assertEquals("dev-1", logon[1]);
        assertEquals("ds-1|yc-1|ms.example|7000|1", hostInfo.dev_sup_id + "|" + hostInfo.client_sup_id + "|"
                + hostInfo.client_sup_ip + "|" + hostInfo.client_sup_port + "|" + hostInfo.module_s);
        // The device is registered under its id, holding the logon handle 7 that the shadow
        // returned.
        TDDeviceBaseInfo info = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(device.getDeviceId());
        assertEquals(7, info.getLogonFd());

        // The event goes to handle 7, the logon handle, which flips the device online and sends
        // the first broadcast.
        ShadowBusinessJNIAPI.deliverEvent(7, 3, null);  // logon succeeded
        assertEquals(1, info.getIsOnline());
        Intent online = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOnline.getValue(), online.getIntExtra("event", -1));

        final TDPlayer player = sdk.createPlayer(device.getDeviceId(), 1, 1);
        final List<String> talk = new ArrayList<>();
        final TDSDKListener.TDOpenTalkCallback talkCallback = new TDSDKListener.TDOpenTalkCallback() {
            @Override
            public void onSuccess() {
                talk.add("open");
            }

            @Override
            public void onError(int errorCode) {
                talk.add("error " + errorCode);
            }
        };
        player.initWithFatherView(new FrameLayout(app));
        player.setVideoDecoderType(1);
        // Talk is started from the first-frame message, so it depends on play having started and
        // on that message reaching this handler on the main looper.
        player.setHandler(new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_FIRST_FRAME.getValue()) {
                player.openSound();
                player.startVoiceTalk(true, talkCallback);
            }
            return true;
        }));
        assertEquals(0, player.startRealPlay());

        // This event reaches the handler above, which starts talk on the device's logon handle, 7.
        ShadowBusinessJNIAPI.deliverEvent(0, 40, null);  // first frame of the stream
        assertEquals(7, ShadowBusinessJNIAPI.calls.get("talk")[0]);
        // Starting talk is not yet success; the callback waits for an event on the talk handle.
        assertTrue(talk.isEmpty());
        // Event 17 on talk handle 9 is what reports the talk as open.
        ShadowBusinessJNIAPI.deliverEvent(9, 17, null);  // the door station accepted the talk
        assertEquals("[open]", talk.toString());

        player.closeSound();
        player.stopRealPlay();
        sdk.destroyEasyDevice(device);
        // After destruction no device info or player is left for the id.
        assertNull(TDDeviceManage.getInstance().getDeviceInfoByDeviceId("dev-1"));
        assertTrue(TDPlayerManage.getInstance().getPlayerInfosByDeviceId("dev-1").isEmpty());
    }
}
