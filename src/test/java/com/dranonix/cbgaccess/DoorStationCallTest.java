package com.dranonix.cbgaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.cynonex.voip.sdk.EVVideoView;
import com.dranonix.cbgaccess.bean.CBGAccessInitParam;
import com.dranonix.cbgaccess.core.CBGAccessModule;
import com.dranonix.cbgaccess.core.CBGCallPageListener;
import com.dranonix.cbgaccess.view.IncomingCallPageActivity;
import com.dranonix.testing.ServerRule;
import com.mobile.ShadowBusinessJNIAPI;
import com.mobile.opensdk.business.TDDeviceManage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.sdk.LinphoneManager;
import org.msevideo.core.LinphoneCall;
import org.msevideo.core.LinphoneCore;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** A door station calls after CBGAccessModule.login: type 1 over SIP (Weiju), type 2 through the device SDK (Dranonix). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBusinessJNIAPI.class)
public class DoorStationCallTest {
    private static final String STATION = "{\"name\":\"1幢1单元门口机\",\"cid\":3,\"code\":\"D-0101\",\"group\":\"g1\"}";

    @Rule
    public ServerRule rule = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /** what the call page asked the app (MainTabPresenter's listener in the app) */
    private final List<String> asked = new ArrayList<>();
    private CBGCallPageListener.Callback unlockCallback;

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        CBGAccessModule.getInstance().setCallPageListener(new CBGCallPageListener() {
            @Override
            public void onHangupClick(String deviceId, String callId) {
                asked.add("refuse " + deviceId + " " + callId);
            }

            @Override
            public void onAnswerClick(String deviceId, String callId) {
                asked.add("answer " + deviceId + " " + callId);
            }

            @Override
            public void onUnlockClick(String deviceCode, String deviceType, Callback callback) {
                asked.add("unlock " + deviceCode + " " + deviceType);
                unlockCallback = callback;
            }
        });
    }

    @Test
    public void sipCallRingsIsAnsweredWithVideoSwitchesAndHangsUp() {
        LinphoneCall call = loginSipAndRing(STATION);
        IncomingCallPageActivity page = openedPage();
        assertEquals("1幢1单元门口机 来电", ((TextView) page.findViewById(R.id.tv_call_name)).getText().toString());
        SoundPool ringer = ReflectionHelpers.getField(page, "soundPool");
        shadowOf(ringer).notifyResourceLoaded(R.raw.cbgaccess_incoming, true);
        assertTrue(shadowOf(ringer).wasResourcePlayed(R.raw.cbgaccess_incoming));
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        assertTrue("the phone vibrates while the call rings", shadowOf(vibrator).isVibrating());

        page.findViewById(R.id.ll_accept).performClick();
        idle();
        assertEquals(LinphoneCall.State.StreamsRunning, call.getState());
        assertFalse(shadowOf(vibrator).isVibrating());
        assertTrue(call.getCurrentParamsCopy().getVideoEnabled());
        EVVideoView video = (EVVideoView) page.getFragmentManager().findFragmentById(R.id.fl_video_container);
        assertEquals(View.VISIBLE, video.getView().getVisibility());
        assertVisible(page, R.id.ll_unlock, R.id.ll_hangup, R.id.ll_switch_to_audio);
        assertEquals("[answer D-0101 call-1]", asked.toString());

        page.findViewById(R.id.ll_switch_to_audio).performClick();
        idle();
        assertFalse(call.getCurrentParamsCopy().getVideoEnabled());
        assertEquals(View.INVISIBLE, video.getView().getVisibility());
        assertVisible(page, R.id.ll_unlock, R.id.ll_hangup, R.id.ll_switch_to_video);
        page.findViewById(R.id.ll_switch_to_video).performClick();
        idle();
        assertTrue(call.getCurrentParamsCopy().getVideoEnabled());
        assertEquals(View.VISIBLE, video.getView().getVisibility());

        page.findViewById(R.id.ll_hangup).performClick();
        assertTrue(page.isFinishing());
        ServerRule.waitFor(() -> call.getState() == LinphoneCall.State.CallReleased);
        assertNull("the SIP account is logged out", LinphoneManager.getLc().getDefaultProxyConfig());
    }

    @Test
    public void sipCallAnsweredWithAudioUnlocksThroughTheAppAndClosesWhenTheStationHangsUp() {
        LinphoneCall call = loginSipAndRing(STATION);
        IncomingCallPageActivity page = openedPage();
        page.findViewById(R.id.ll_accept_audio).performClick();
        idle();
        assertEquals(LinphoneCall.State.StreamsRunning, call.getState());
        assertFalse(call.getCurrentParamsCopy().getVideoEnabled());
        assertVisible(page, R.id.ll_unlock, R.id.ll_hangup);

        page.findViewById(R.id.ll_unlock).performClick();
        assertEquals("[answer D-0101 call-1, unlock D-0101 20901]", asked.toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.zi_loading).getVisibility());
        unlockCallback.onFailed("门禁设备离线");
        assertEquals("门禁设备离线", ServerRule.toast());
        page.findViewById(R.id.ll_unlock).performClick();
        unlockCallback.onSuccess("ok", "20901");
        assertEquals("开门成功", ServerRule.toast());
        assertEquals(View.GONE, page.findViewById(R.id.zi_loading).getVisibility());
        assertFalse("a SIP station's call goes on after the door opens", page.isFinishing());

        call.remoteHangup();
        idle();
        assertFalse(page.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(page.isFinishing());
    }

    @Test
    public void callsNotFromTheLoggedInStationAreNotTaken() {
        LinphoneCall other = loginSipAndRing("{\"name\":\"2幢门口机\",\"code\":\"D-0202\"}");
        assertEquals(LinphoneCall.State.CallReleased, other.getState());
        assertNull(shadowOf(app).getNextStartedActivity());

        LinphoneCall first = LinphoneManager.getLc().receiveCall("sip:door01@sip.community.example", STATION, true);
        idle();
        assertEquals(IncomingCallPageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        LinphoneCall second = LinphoneManager.getLc().receiveCall("sip:door01@sip.community.example", STATION, true);
        idle();
        assertEquals(LinphoneCall.State.IncomingReceived, first.getState());
        assertEquals("a second call while one rings is hung up", LinphoneCall.State.CallReleased, second.getState());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void dranonixCallIsAnsweredWithVideoAndEndsAfterTheDoorOpens() throws Exception {
        CBGAccessModule.getInstance().login(dranonixParam());
        IncomingCallPageActivity page = openedPage();
        assertEquals("2幢门口机 来电", ((TextView) page.findViewById(R.id.tv_call_name)).getText().toString());
        assertEquals("dev-1", ShadowBusinessJNIAPI.calls.get("logon")[1]);
        ShadowBusinessJNIAPI.deliverEvent(7, 3, null);  // the station is online

        page.findViewById(R.id.ll_accept).performClick();
        ShadowBusinessJNIAPI.deliverEvent(0, 40, null);  // first frame of its video
        assertVisible(page, R.id.ll_unlock, R.id.ll_hangup, R.id.ll_switch_to_audio);
        assertEquals(7, ShadowBusinessJNIAPI.calls.get("talk")[0]);
        page.findViewById(R.id.ll_switch_to_audio).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.fl_video_container).getVisibility());
        page.findViewById(R.id.ll_switch_to_video).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.fl_video_container).getVisibility());

        page.findViewById(R.id.ll_unlock).performClick();
        unlockCallback.onSuccess("ok", "30001");
        assertEquals("[answer dev-1 call-2, unlock dev-1 30001]", asked.toString());
        assertNull("a Dranonix station's call ends once the door opens", TDDeviceManage.getInstance().getDeviceInfoByDeviceId("dev-1"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(page.isFinishing());
    }

    @Test
    public void dranonixCallHungUpWhileRingingIsRefusedThroughTheApp() {
        CBGAccessModule.getInstance().login(dranonixParam());
        IncomingCallPageActivity page = openedPage();
        page.findViewById(R.id.ll_hangup).performClick();
        assertTrue(page.isFinishing());
        assertEquals("[refuse dev-1 call-2]", asked.toString());
        assertNull(TDDeviceManage.getInstance().getDeviceInfoByDeviceId("dev-1"));
    }

    @Test
    public void missedCallShowsAndClosesItself() {
        CBGAccessModule.getInstance().showMissedCall("3幢门口机");
        IncomingCallPageActivity page = openedPage();
        assertEquals("3幢门口机 来电", ((TextView) page.findViewById(R.id.tv_call_name)).getText().toString());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(page.isFinishing());
        assertEquals("对方已挂断", ServerRule.toast());
    }

    /** Logs the SIP account in (as the push with the call does) and lets a door station call it. */
    private LinphoneCall loginSipAndRing(String displayName) {
        CBGAccessInitParam param = new CBGAccessInitParam();
        param.setType(1);
        param.setUserName("6001");
        param.setPassword("sip-secret");
        param.setDomain("sip.community.example");
        param.setPort(5060);
        param.setDeviceCode("D-0101");
        param.setDeviceType(CBGAccessMacro.DEVICE_TYPE_RUIJIE);
        param.setDeviceId("D-0101");
        param.setCallId("call-1");
        CBGAccessModule.getInstance().login(param);
        idle();
        LinphoneCore lc = LinphoneManager.getLc();
        assertEquals("sip:6001@sip.community.example", lc.getDefaultProxyConfig().getIdentity());
        assertTrue(lc.getDefaultProxyConfig().isRegistered());
        LinphoneCall call = lc.receiveCall("sip:door01@sip.community.example", displayName, true);
        idle();
        return call;
    }

    private CBGAccessInitParam dranonixParam() {
        CBGAccessInitParam param = new CBGAccessInitParam();
        param.setType(2);
        param.setDevId("dev-1");
        param.setDevSupId("ds-1");
        param.setClientSupId("yc-1");
        param.setClientSupIp("ms.example");
        param.setClientSupPort(7000);
        param.setDeviceCode("dev-1");
        param.setDeviceType(CBGAccessMacro.DEVICE_TYPE_DRANONIX);
        param.setCallName("2幢门口机");
        param.setDeviceId("dev-1");
        param.setCallId("call-2");
        return param;
    }

    private IncomingCallPageActivity openedPage() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(IncomingCallPageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(IncomingCallPageActivity.class, intent).setup().get();
    }

    private static void assertVisible(IncomingCallPageActivity page, int... ids) {
        int[] all = {R.id.ll_accept, R.id.ll_accept_audio, R.id.ll_hangup, R.id.ll_unlock, R.id.ll_switch_to_audio, R.id.ll_switch_to_video};
        StringBuilder expected = new StringBuilder();
        StringBuilder shown = new StringBuilder();
        for (int id : all) {
            String name = page.getResources().getResourceEntryName(id);
            for (int want : ids) {
                if (want == id) {
                    expected.append(name).append(' ');
                }
            }
            if (page.findViewById(id).getVisibility() == View.VISIBLE) {
                shown.append(name).append(' ');
            }
        }
        assertEquals(expected.toString(), shown.toString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
