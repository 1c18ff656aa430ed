package com.mobile.opensdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.mobile.ShadowBusinessJNIAPI;
import com.mobile.common.po.LogonHostInfo;
import com.mobile.common.po.TDAlarmOutStatus;
import com.mobile.opensdk.sdk.TDDDNSDevice;
import com.mobile.opensdk.sdk.TDOpenSDK;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.wiget.callback.MessageCallBackController;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBusinessJNIAPI.class)
public class TDOpenSDKTest {

    @Test
    public void ddnsDeviceLogsOnAndReportsItsAlarmOutputs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final TDOpenSDK sdk = TDOpenSDK.getInstance();
        sdk.setServerArea(app, 1);  // the vendor's directory server is not reachable here
        sdk.setAppKey("app-key");
        // the SDK runs its server/device threads on the thread that sets the token
        new Thread(() -> sdk.setAccessToken("token")).start();
        assertSame(app, sdk.getApplication());

        TDDDNSDevice device = sdk.createDDNSDevice("nvr.home.example", 6001, "admin", "123456");
        assertEquals("nvr.home.example:6001", device.getDeviceId());
        for (int i = 0; i < 50 && !ShadowBusinessJNIAPI.calls.containsKey("logon"); i++) {
            Thread.sleep(100);
        }
        LogonHostInfo hostInfo = (LogonHostInfo) ShadowBusinessJNIAPI.calls.get("logon")[4];
        assertEquals("nvr.home.example 6001 admin 123456",
                hostInfo.nvs_ip + " " + hostInfo.port + " " + hostInfo.username + " " + hostInfo.password);

        ShadowBusinessJNIAPI.deliverEvent(7, 3, null);  // logon succeeded
        final List<String> outputs = new ArrayList<>();
        device.getAlarmOut(0, new TDSDKListener.TDGetAlarmOutCallback() {
            @Override
            public void onSuccess(List<TDAlarmOutStatus> statuses) {
                for (TDAlarmOutStatus status : statuses) {
                    outputs.add(status.getAlarmOutChannelNo() + ":" + status.getStatus());
                }
            }

            @Override
            public void onError(int code) {
                outputs.add("error " + code);
            }
        });
        Object[] getConfig = ShadowBusinessJNIAPI.calls.get("getConfig");
        assertEquals(65, getConfig[2]);
        ((MessageCallBackController) getConfig[4]).MessageNotify(21,
                "{\"ret\":0,\"content\":{\"status\":[{\"alarmoutchn\":0,\"stat\":1},{\"alarmoutchn\":1,\"stat\":0}]}}", 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[0:1, 1:0]", outputs.toString());

        sdk.destroyDDNSDevice(device);
        assertEquals("a destroyed device's logon status", -1, device.getDeviceLogonStatus());
    }
}
