/*
 * Keeps the process-wide list of device connection records (P2P, DDNS, ALI and MS types), creates
 * or reuses them by id, and routes SDK events from BusinessController to the record that owns each
 * logon fd. A single background thread started by startUp polls once a second. It logs all devices
 * on or off when threadLoopType asks, re-runs logon periodically, and trims the list to the twenty
 * records nearest its front, logging off the rest. New records go to index 0 and
 * updateDeviceInfoIndex moves a used record there, so the tail holds the records fronted least
 * recently. Every list walk and edit holds reentrantLock, and setContext must be called before
 * creating devices or broadcasting, because both hand on the stored Context.
 */
package com.mobile.opensdk.business;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.opensdk.sdk.TDDevice;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.util.L;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Singleton entry point that registers itself as the main notify listener, so SDK callbacks arrive
 * in MainNotifyFun.
 */
public class TDDeviceManage implements BusinessController.MainNotifyListener {
    private static final int THREAD_LOOP_CHECK_MAX_COUNT = 10;
    /**
     * The trim pass runs when checkCrudCount, read before its increment, reaches this value, which
     * happens on every sixth one-second pass.
     */
    private static final int CHECK_RARELY_USED_DEVICE_INTERVAL = 5;
    private static final int THREAD_LOOP_TIME = 1000;
    /**
     * Cap on held records: entries at index 20 and beyond are logged off and dropped by the trim
     * pass.
     */
    private static final int MAX_LOGIN_ONE_TIME = 20;

    /**
     * Static, so it is shared by every instance. Index 0 holds the newest or most recently fronted
     * record.
     */
    private static volatile List<TDDeviceBaseInfo> deviceInfoArr = new ArrayList<>();
    private static TDDeviceManage instance = null;
    private static int loopCount = 0;
    private static int checkCrudCount;
    private ReentrantLock reentrantLock = new ReentrantLock();
    private Context context;
    private boolean isOpenThread = false;
    private boolean blNotifyEnable;
    /**
     * Loop state read by the worker. 2 logs all on and then becomes 4, 4 re-logs on periodically,
     * and 3 logs all off and then becomes 0. The values 1 and 0 trigger neither branch.
     */
    private int threadLoopType = 1;

    public void setContext(Context context) {
        this.context = context;
    }

    public void initMainCallBack() {
        BusinessController.getInstance().setMainNotifyListenerFromLogonController(this);
    }

    public static TDDeviceManage getInstance() {
        if (instance == null) {
            instance = new TDDeviceManage();
        }
        return instance;
    }

    public void setThreadLoopType(int threadLoopType) {
        this.threadLoopType = threadLoopType;
        L.i("this.threadLoopType = " + this.threadLoopType);
    }

    /**
     * Repeated calls return early, so only one worker thread is started while isOpenThread stays
     * true.
     */
    public void startUp() {
        if (isOpenThread) {
            return;
        }
        // Registration comes first so SDK events are routed here from the worker's first pass on.
        initMainCallBack();
        openThread();
    }

    private void openThread() {
        // The flag is set before the thread starts, so the loop condition holds on its first
        // check.
        isOpenThread = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isOpenThread) {
                    if (threadLoopType == 3) {
                        logoffAllDevice();
                        // Resetting to 0 makes the logoff a one-shot. The worker keeps running and
                        // only does trim checks until another state is set.
                        threadLoopType = 0;
                    }
                    // This branch is checked after the state-3 branch, so a 3 set in the same pass
                    // goes to 0 first and skips logon.
                    if (threadLoopType == 2) {
                        logonAllDevice();
                        threadLoopType = 4;
                    }
                    // Because of the post-increment, loopCount values 0 to 9 fail and the eleventh
                    // check, with value 10, passes. In state 4, logon therefore repeats about
                    // every 11 seconds. The pass that switches from 2 to 4 already counts as the
                    // first check.
                    if (threadLoopType == 4 && loopCount++ >= THREAD_LOOP_CHECK_MAX_COUNT) {
                        logonAllDevice();
                        loopCount = 0;
                    }
                    // Same post-increment pattern: values 0 to 4 fail and 5 passes, so the trim
                    // runs on every sixth pass whatever the loop state.
                    if (checkCrudCount++ >= CHECK_RARELY_USED_DEVICE_INTERVAL) {
                        startCheckRarelyUsedDeviceThread();
                        checkCrudCount = 0;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    private void startCheckRarelyUsedDeviceThread() {
        // At or under the cap nothing is trimmed. For example, 23 records run i = 22, 21, 20 and
        // leave 20.
        if (deviceInfoArr.size() <= MAX_LOGIN_ONE_TIME) {
            return;
        }
        reentrantLock.lock();
        try {
            // Walks from the end so that removals don't shift the indices still to be visited.
            for (int i = deviceInfoArr.size() - 1; i >= MAX_LOGIN_ONE_TIME; i--) {
                TDDeviceBaseInfo tdDeviceBaseInfo = deviceInfoArr.get(i);
                tdDeviceBaseInfo.logoffDevice();
                // Listeners learn the dropped device went offline before it leaves the list.
                tdDeviceBaseInfo.notifyDeviceLogonStatus(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
                deviceInfoArr.remove(tdDeviceBaseInfo);
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Returns the logon fd of the first record whose id equals hostId. A null id, an empty list or
     * no match gives -1.
     */
    public int getLogonFdByDeviceId(String hostId) {
        if (hostId == null) {
            L.e("hostId == null");
            return -1;
        }
        if (deviceInfoArr == null || deviceInfoArr.size() == 0) {
            L.e("deviceInfoArr == null || deviceInfoArr.size() == 0");
            return -1;
        }
        reentrantLock.lock();

        try {
            for (TDDeviceBaseInfo tdDeviceBaseInfo : deviceInfoArr) {
                if (tdDeviceBaseInfo != null && tdDeviceBaseInfo.getDeviceId().equals(hostId)) {
                    return tdDeviceBaseInfo.getLogonFd();
                }
            }
        } finally {
            reentrantLock.unlock();
        }

        return -1;
    }

    public void logoffAllDevice() {
        if (deviceInfoArr == null || deviceInfoArr.size() == 0) {
            L.e("deviceInfoArr == null || deviceInfoArr.size() == 0");
            return;
        }

        reentrantLock.lock();

        try {
            // Each record is logged off and then announced offline through an app-wide broadcast
            // keyed by its id.
            for (TDDeviceBaseInfo tdDeviceBaseInfo : deviceInfoArr) {
                tdDeviceBaseInfo.logoffDevice();
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue(), tdDeviceBaseInfo.getDeviceId());
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * The broadcast carries deviceId and event as extras under a fixed action, and it needs
     * context to have been set through setContext.
     */
    private void sendBroadCast(int event, String deviceId) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("event", event);
        intent.setAction("dranonix.intent.action.DEVICE_MESSAGE");
        context.sendBroadcast(intent);
    }

    /**
     * Logs off only records whose add type is P2P, so the other types keep their sessions.
     */
    public void logoffAllP2PDevice() {
        if (deviceInfoArr == null || deviceInfoArr.size() == 0) {
            L.e("deviceInfoArr == null || deviceInfoArr.size() == 0");
            return;
        }
        reentrantLock.lock();
        try {
            for (TDDeviceBaseInfo tdDeviceBaseInfo : deviceInfoArr) {
                if (tdDeviceBaseInfo.getiAddType() == com.mobile.opensdk.common.macro.Enum.ConnType.P2P.getValue()) {
                    tdDeviceBaseInfo.logoffDevice();
                }
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    public void logonAllDevice() {
        if (deviceInfoArr == null || deviceInfoArr.size() == 0) {
            L.e("deviceInfoArr == null || deviceInfoArr.size() == 0");
            return;
        }
        reentrantLock.lock();

        try {
            // The lock is held across every logonDevice call, so lookups from other threads wait
            // until all logons have been started.
            for (TDDeviceBaseInfo tdDeviceBaseInfo : deviceInfoArr) {
                tdDeviceBaseInfo.logonDevice();
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Stops at the first id match. An unknown id does nothing.
     */
    public void logoffDeviceById(String deviceId) {
        reentrantLock.lock();
        try {
            for (TDDeviceBaseInfo tdDeviceBaseInfo : deviceInfoArr) {
                if (tdDeviceBaseInfo.getDeviceId().equals(deviceId)) {
                    tdDeviceBaseInfo.logoffDevice();
                    break;
                }
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Dispatches SDK events. Ids 3, 4, 5, 28, 47, 48 and 79 go to the record whose logon fd equals
     * fd and are dropped if none matches. Ids 49, 50 and 69 to 72 go to every record. Unlisted ids
     * are ignored. Records receive the raw eventID, data and type through sendMainMessage.
     */
    @Override
    public void MainNotifyFun(int fd, int eventID, String data, int type, Object context) {
        switch (eventID) {
            case 3:
                L.i("EVENT_LOGIN_SUCCESS");
                TDDeviceBaseInfo tdDeviceBaseInfo = getDeviceInfoByFd(fd);
                if (tdDeviceBaseInfo != null) {
                    tdDeviceBaseInfo.sendMainMessage(eventID, data, type);
                }

                return;
            case 4:
                L.i("SDKMacro.EVENT_LOGIN_FAILED");
                tdDeviceBaseInfo = getDeviceInfoByFd(fd);
                if (tdDeviceBaseInfo != null) {
                    tdDeviceBaseInfo.sendMainMessage(eventID, data, type);
                }

                return;
            case 5:
                L.i("EVENT_LOGIN_DISCONNECT");
                tdDeviceBaseInfo = getDeviceInfoByFd(fd);
                if (tdDeviceBaseInfo != null) {
                    tdDeviceBaseInfo.sendMainMessage(eventID, data, type);
                }

                return;
            case 28:
                L.i("CLIENT_EVENT_FILE_PLAY_END");
                tdDeviceBaseInfo = getDeviceInfoByFd(fd);
                if (tdDeviceBaseInfo == null) {
                    L.e("tdDeviceBaseInfo == null");
                    return;
                }

                tdDeviceBaseInfo.sendMainMessage(eventID, data, type);
                return;
            case 48:
                tdDeviceBaseInfo = getDeviceInfoByFd(fd);
                if (tdDeviceBaseInfo == null) {
                    L.e("tdDeviceBaseInfo == null");
                    return;
                }
                tdDeviceBaseInfo.sendMainMessage(eventID, data, type);
                return;
            // events delivered to every device
            case 49:
            case 50:
            case 69:
            case 70:
            case 71:
            case 72:
                reentrantLock.lock();
                try {
                    for (TDDeviceBaseInfo baseInfo : deviceInfoArr) {
                        if (baseInfo == null) {
                            return;
                        }

                        baseInfo.sendMainMessage(eventID, data, type);
                    }
                } finally {
                    reentrantLock.unlock();
                }

                break;
            case 47:
                TDDeviceBaseInfo baseInfo = getDeviceInfoByFd(fd);
                if (baseInfo == null) {
                    return;
                }
                baseInfo.sendMainMessage(eventID, data, type);
                break;
            case 79:
                tdDeviceBaseInfo = getDeviceInfoByFd(fd);
                if (tdDeviceBaseInfo == null) {
                    return;
                }
                tdDeviceBaseInfo.sendMainMessage(eventID, data, type);
                break;
        }
    }

    /**
     * Looks the record up by id, lets it release itself through destroy, then drops it from the
     * list under the lock. An unknown id only logs.
     */
    public void destroyDevice(String strDeviceId) {
        TDDeviceBaseInfo deviceBaseInfo = getDeviceInfo(strDeviceId);
        if (deviceBaseInfo == null) {
            L.e("deviceBaseInfo == null");
            return;
        }
        deviceBaseInfo.destroy();
        reentrantLock.lock();
        try {
            deviceInfoArr.remove(deviceBaseInfo);
        } finally {
            reentrantLock.unlock();
        }
    }

    public void logoffP2PDevice() {
        reentrantLock.lock();

        try {
            for (TDDeviceBaseInfo tdDeviceBaseInfo : deviceInfoArr) {
                if (tdDeviceBaseInfo.getiAddType() == com.mobile.opensdk.common.macro.Enum.ConnType.P2P.getValue()) {
                    tdDeviceBaseInfo.logoffDevice();
                }
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Every P2P record is logged off, whatever its server, and only those on serverId also get
     * their server id cleared. A null or empty serverId does nothing.
     */
    public void logoffDeviceByServerId(String serverId) {
        if (serverId == null || "".equals(serverId)) {
            L.e("serverId == null");
            return;
        }
        reentrantLock.lock();
        try {
            for (TDDeviceBaseInfo tdDeviceBaseInfo : deviceInfoArr) {
                if (tdDeviceBaseInfo.getiAddType() == com.mobile.opensdk.common.macro.Enum.ConnType.P2P.getValue()) {
                    if (tdDeviceBaseInfo.getServerId().equals(serverId)) {
                        tdDeviceBaseInfo.setServerId("");
                    }
                    tdDeviceBaseInfo.logoffDevice();
                }
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Matches any record with that id, whatever its add type. deviceId must be non-null, since
     * equals is called on it.
     */
    public boolean checkExistP2PDeviceInfo(String deviceId) {
        reentrantLock.lock();

        try {
            for (TDDeviceBaseInfo tdDeviceBaseInfo : deviceInfoArr) {
                if (tdDeviceBaseInfo != null && deviceId.equals(tdDeviceBaseInfo.getDeviceId())) {
                    return true;
                }
            }
        } finally {
            reentrantLock.unlock();
        }
        return false;
    }

    /**
     * Product id, user name and password are required, or null is returned. An empty device id
     * falls back to the product id, so productId "P1" with an empty deviceId gives id "P1". An
     * existing record with that id is returned as is.
     */
    public TDDeviceInfo sdkCreateP2PDevice(String deviceId, String serverId, String productId, String userName, String password) {
        if (productId == null || "".equals(productId)) {
            L.e("productId == null");
            return null;
        }
        if (userName == null || "".equals(userName)) {
            L.e("userName == null");
            return null;
        }

        if (password == null || "".equals(password)) {
            L.e("password == null");
            return null;
        }
        if (deviceId == null || "".equals(deviceId)) {
            deviceId = productId;
        }

        if (checkExistP2PDeviceInfo(deviceId)) {
            return (TDDeviceInfo) getDeviceInfo(deviceId);
        } else {
            // A new record inherits the context and notify flag, goes to the front and sets loop
            // type 2, so the worker logs every record on during its next pass.
            TDDeviceInfo deviceInfo = new TDDeviceInfo();
            deviceInfo.setDeviceId(deviceId);
            deviceInfo.setProductId(productId);
            deviceInfo.setUsername(userName);
            deviceInfo.setPassword(password);
            deviceInfo.setServerId(serverId);
            deviceInfo.setiAddType(TDEnumeration.ConnType.P2P.getValue());
            deviceInfo.setContext(context);
            if (blNotifyEnable) {
                deviceInfo.setBlNotifyEnable(true);
            }
            reentrantLock.lock();
            try {
                // Front insertion keeps the new record out of the range the trim pass drops.
                deviceInfoArr.add(0, deviceInfo);
            } finally {
                reentrantLock.unlock();
            }
            setThreadLoopType(2);
            return deviceInfo;
        }
    }

    /**
     * Address, user name and password are required, or null is returned. An empty id becomes
     * address:port, so address "hostA" with port 554 gives "hostA:554". An existing record is
     * reused. A new one is placed at the front and sets loop type 2, as in the P2P path.
     */
    public TDDDNSDeviceInfo sdkCreateDDNSDevice(String deviceId, String address, int port, String userName, String password) {
        if (address == null || "".equals(address)) {
            L.e("strAddress == null");
            return null;
        }

        if (userName == null || "".equals(userName)) {
            L.e("userName == null");
            return null;
        }

        if (password == null || "".equals(password)) {
            L.e("password == null");
            return null;
        }

        if (deviceId == null || "".equals(deviceId)) {
            deviceId = address + ":" + port;
        }

        if (getDeviceInfo(deviceId) != null) {
            return (TDDDNSDeviceInfo) getDeviceInfo(deviceId);
        }

        TDDDNSDeviceInfo d = new TDDDNSDeviceInfo();
        d.setDeviceId(deviceId);
        d.setPort(port);
        d.setStrAddress(address);
        d.setPassword(password);
        d.setUsername(userName);
        d.setiAddType(TDEnumeration.ConnType.DDNS.getValue());
        d.setContext(context);
        if (blNotifyEnable) {
            d.setBlNotifyEnable(true);
        }
        reentrantLock.lock();

        try {
            deviceInfoArr.add(0, d);
        } finally {
            reentrantLock.unlock();
        }
        setThreadLoopType(2);

        return d;
    }

    /**
     * Linear search under the lock that skips records whose id is null. It returns null when
     * nothing matches.
     */
    public TDDeviceBaseInfo getDeviceInfo(String deviceId) {

        reentrantLock.lock();
        try {
            for (TDDeviceBaseInfo tdDeviceBaseInfo : deviceInfoArr) {
                if (tdDeviceBaseInfo == null) {
                    return null;
                }

                if (tdDeviceBaseInfo.getDeviceId() == null) {
                    continue;
                }

                if (tdDeviceBaseInfo.getDeviceId().equals(deviceId)) {
                    return tdDeviceBaseInfo;
                }
            }
        } finally {
            reentrantLock.unlock();
        }
        return null;
    }

    /**
     * Same search as getDeviceInfo, but a null or empty id returns null without taking the lock.
     */
    public TDDeviceBaseInfo getDeviceInfoByDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        reentrantLock.lock();
        try {
            for (TDDeviceBaseInfo tdDeviceBaseInfo : deviceInfoArr) {
                if (tdDeviceBaseInfo == null) {
                    return null;
                }

                if (tdDeviceBaseInfo.getDeviceId() == null) {
                    continue;
                }

                if (tdDeviceBaseInfo.getDeviceId().equals(deviceId)) {
                    return tdDeviceBaseInfo;
                }
            }
        } finally {
            reentrantLock.unlock();
        }
        return null;
    }

    /**
     * The first record whose logon fd equals fd wins. New ALI records start at -1, so a query for
     * -1 can match one of them.
     */
    public TDDeviceBaseInfo getDeviceInfoByFd(int fd) {
        reentrantLock.lock();
        try {
            for (TDDeviceBaseInfo tdDeviceBaseInfo : deviceInfoArr) {
                if (tdDeviceBaseInfo.getLogonFd() == fd) {
                    return tdDeviceBaseInfo;
                }
            }
        } finally {
            reentrantLock.unlock();
        }
        return null;
    }

    /**
     * Moves the matching record to index 0, keeping it out of the tail that the trim pass drops. A
     * record already at index 0 stays put, and an unknown id changes nothing.
     */
    public void updateDeviceInfoIndex(String deviceId) {
        if (deviceId == null || "".equals(deviceId)) {
            L.e("deviceId == null");
            return;
        }
        reentrantLock.lock();

        try {
            for (int i = 0; i < deviceInfoArr.size(); i++) {
                TDDeviceBaseInfo tdDeviceBaseInfo = deviceInfoArr.get(i);
                if (tdDeviceBaseInfo.getDeviceId().equals(deviceId) && i != 0) {
                    deviceInfoArr.remove(tdDeviceBaseInfo);

                    deviceInfoArr.add(0, tdDeviceBaseInfo);
                    return;
                }
            }
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * One-way switch: once it is true, later calls return at once. Turning it on enables
     * notifications on each held record and makes it re-report its current online state. Records
     * created later copy the flag when they are built.
     */
    public void setNotifyEnable(boolean enable) {
        if (blNotifyEnable) {
            return;
        }
        blNotifyEnable = enable;

        if (deviceInfoArr == null) {
            L.e("deviceInfoArr == null");
            return;
        }

        reentrantLock.lock();
        try {
            for (int i = 0; i < deviceInfoArr.size(); i++) {
                TDDeviceBaseInfo tdDeviceBaseInfo = deviceInfoArr.get(i);
                tdDeviceBaseInfo.setBlNotifyEnable(true);

                tdDeviceBaseInfo.notifyDeviceLogonStatus(tdDeviceBaseInfo.getIsOnline());
            }
        } finally {
            reentrantLock.unlock();
        }
    }


    public void getPlayBackSesson(int logonFd) {
    }

    /**
     * Counts every held record, whatever its logon state.
     */
    public int getCurLogonDeviceCount() {
        return deviceInfoArr == null ? 0 : deviceInfoArr.size();
    }

    public TDDevice getDevice(String strDeviceId) {
        return null;
    }

    public TDDevice getDDNSDevice(String strDeviceId) {
        return null;
    }


    /**
     * An empty id returns null. A new ALI record gets fd -1, the value lookups here use for no
     * session. It joins the front of the list and sets loop type 2, so the worker logs it on.
     */
    public TDAliDeviceInfo sdkCreateAliPDevice(String strDeviceId) {
        if (TextUtils.isEmpty(strDeviceId)) {
            Log.e("tag", "strDeviceId == nil || [strDeviceId isEqualToString:@");
            return null;
        }

        TDAliDeviceInfo tdAliDeviceInfo = (TDAliDeviceInfo) getDeviceInfo(strDeviceId);
        if (tdAliDeviceInfo != null) {
            return tdAliDeviceInfo;
        } else {
            TDAliDeviceInfo deviceInfo = new TDAliDeviceInfo(strDeviceId);
            deviceInfo.setLogonFd(-1);
            deviceInfo.setDeviceId(strDeviceId);
            deviceInfo.setContext(context);
            deviceInfo.setiAddType(TDEnumeration.ConnType.ALI.getValue());
            if (blNotifyEnable) {
                deviceInfo.setBlNotifyEnable(true);
            }
            reentrantLock.lock();
            try {
                deviceInfoArr.add(0, deviceInfo);
            } finally {
                reentrantLock.unlock();
            }
            setThreadLoopType(2);
            return deviceInfo;
        }
    }

    /**
     * 设备上云
     *
     * @param deviceId   设备id
     * @param cloudAddr  云地址
     * @param userName   用户名
     * @param password   密码
     * @param cloudExtra 附加字符串参数
     * @param cloudPort  云端口
     * @param cloudStype 云类型
     * @return 返回设备信息
     */
    public TDMSDeviceInfo sdkCreateMSDevice(String deviceId, String cloudAddr, String userName, String password, String cloudExtra, int cloudPort, int cloudStype) {
        // Reuses any record with this id. Otherwise it builds an MS record, puts it at the front
        // and logs it on at once rather than through loop type 2. No argument checks are made on
        // this path.
        if (checkExistP2PDeviceInfo(deviceId)) {
            return (TDMSDeviceInfo) getDeviceInfo(deviceId);
        } else {
            TDMSDeviceInfo deviceInfo = new TDMSDeviceInfo(deviceId, cloudAddr, userName, password, cloudExtra, cloudPort, cloudStype);
            deviceInfo.setiAddType(TDEnumeration.ConnType.MS.getValue());
            deviceInfo.setContext(context);
            if (blNotifyEnable) {
                deviceInfo.setBlNotifyEnable(true);
            }
            reentrantLock.lock();
            try {
                deviceInfoArr.add(0, deviceInfo);
            } finally {
                reentrantLock.unlock();
            }
            deviceInfo.logonDevice();
            return deviceInfo;
        }
    }
}
