package com.mobile.datasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mobile.ShadowBusinessJNIAPI;
import com.mobile.common.vo.SystemConfig;
import com.mobile.datasdk.bean.Host;
import com.mobile.datasdk.sdk.TDDataSDK;
import com.mobile.datasdk.sdk.TDDataSDKLisenter;
import com.mobile.wiget.callback.MessageCallBackController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowBusinessJNIAPI.class)
public class TDDataSDKTest {

    @Test
    public void addedDdnsHostReachesTheNativeLayerAndReportsBack() {
        TDDataSDK sdk = TDDataSDK.getInstance();
        sdk.initDataSDk("/data/td", "resident");
        assertEquals("/data/td resident", ShadowBusinessJNIAPI.calls.get("initDb")[0] + " " + ShadowBusinessJNIAPI.calls.get("initDb")[1]);

        Host host = new Host();
        host.setStrCaption("门口机");
        host.setAddress("nvr.home.example");
        host.setiPort(6001);
        final List<String> replies = new ArrayList<>();
        long task = sdk.addDDNSHost(host, new TDDataSDKLisenter.listener() {
            @Override
            public void onSuccess(String json) {
                replies.add(json);
            }

            @Override
            public void onFailed(int errorcodes) {
                replies.add("failed " + errorcodes);
            }
        });
        assertEquals(31, task);
        Object[] call = ShadowBusinessJNIAPI.calls.get("addDdnsHost");
        assertSame(host, call[0]);
        assertTrue(host.getCreateTime() > 0);

        ((MessageCallBackController) call[1]).MessageNotify(31, "{\"ret\":0,\"id\":\"h-1\"}", 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[{\"ret\":0,\"id\":\"h-1\"}]", replies.toString());
    }

    @Test
    public void savingTheSettingsKeepsTheNetworkNotice() throws Exception {
        TDDataSDK sdk = TDDataSDK.getInstance();
        SystemConfig config = sdk.getSystemConfig();
        config.setAlarm_push(0);
        sdk.setSystemConfig(config);
        JSONObject saved = new JSONObject(ShadowBusinessJNIAPI.systemConfig);
        assertEquals("0 1", saved.getInt("alarm_push") + " " + saved.getInt("net_notify"));
    }
}
