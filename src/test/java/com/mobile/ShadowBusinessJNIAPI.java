package com.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mobile.jni.BusinessJNIAPI;
import com.mobile.wiget.BusinessController;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's native layer for the tests: records what the SDK hands it and answers with task/session handles.
 * Native calls not listed here answer 0/false/null (robolectric.properties' instrumentedPackages).
 */
@Implements(BusinessJNIAPI.class)
public class ShadowBusinessJNIAPI {
    public static final Map<String, Object[]> calls = new ConcurrentHashMap<>();

    /** An event the native layer reports for a logon/play/talk handle (BusinessController.MainNotifyFun). */
    public static void deliverEvent(int handle, int event, String data) throws Exception {
        Method notify = BusinessController.class.getDeclaredMethod("MainNotifyFun", int.class, int.class, byte[].class, int.class, Object.class);
        notify.setAccessible(true);
        notify.invoke(BusinessController.getInstance(), handle, event, data == null ? null : data.getBytes(), 0, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Implementation
    protected int buss_sdk_logon_host_by_type(int type, String host, int channelNum, int flag, Object info) {
        calls.put("logon", new Object[]{type, host, channelNum, flag, info});
        return 7;
    }

    @Implementation
    protected int buss_sdk_start_talk(int handle, Object info, int pttTalk, Object userdata) {
        calls.put("talk", new Object[]{handle, info});
        return 9;
    }

    @Implementation
    protected long buss_sdk_get_config_ex(int handle, int channel, int cmd, Object config, Object callBack) {
        calls.put("getConfig", new Object[]{handle, channel, cmd, config, callBack});
        return 21;
    }

    @Implementation
    protected int buss_init_db(String cacheDir, String username) {
        calls.put("initDb", new Object[]{cacheDir, username});
        return 0;
    }

    @Implementation
    protected long buss_add_ddns_host(Object host, Object callback) {
        calls.put("addDdnsHost", new Object[]{host, callback});
        return 31;
    }

    /** The app settings the native layer keeps (the user has the network notice on). */
    public static String systemConfig = "{\"net_notify\":1,\"net_flow\":0,\"alarm_push\":1,\"auto_check_update\":1,"
            + "\"show_model\":0,\"link_mix_channel\":0,\"screenshots_number\":1,\"disk_reserved_space\":500,\"split_snap\":0}";

    @Implementation
    protected String buss_sdk_get_system_config() {
        return systemConfig;
    }

    @Implementation
    protected int buss_sdk_set_system_config(String config) {
        systemConfig = config;
        return 0;
    }
}
