/*
 * Gives access to one device identified by deviceId, plus the username and password it was built
 * with. Each query or configuration method looks up the device's TDDeviceBaseInfo record from the
 * TDDeviceManage singleton at call time and forwards the request to it. Logon status and failure
 * reason are returned directly, with -1 when the manager has no record. The other requests deliver
 * their results through the listener passed in, and return silently without calling it when that
 * listener is null or no record exists.
 */
package com.mobile.opensdk.sdk;

import com.mobile.common.po.SetManualRecord;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.business.TDDeviceManage;

import java.io.Serializable;

/**
 * Class name：Device model
 * <p>
 */
public class TDDevice implements Serializable {
    /**
     * Key for every TDDeviceManage lookup; no setter exists, so it is fixed at construction.
     */
    private String deviceId;
    private String username;
    private String password;

    /**
     * Values are stored as given without validation, so a null deviceId is passed unchanged to
     * each later lookup.
     */
    public TDDevice(String deviceId, String username, String password) {
        this.deviceId = deviceId;
        this.username = username;
        this.password = password;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    /**
     * get device LogonStatus
     *
     * @return logonStatus
     */
    public int getDeviceLogonStatus() {
        // The record is fetched on every call rather than cached, so the result follows whatever
        // record the manager holds at that moment.
        TDDeviceBaseInfo info = TDDeviceManage.getInstance().getDeviceInfo(this.deviceId);
        if (null == info) {
            // -1 is the result when the manager has no record for this deviceId.
            return -1;
        } else {
            return info.getIsOnline();
        }
    }

    /**
     * get device LogonFailedReason
     *
     * @return logonFailedReason
     */
    public int getDeviceLogonFailedReason() {
        // Same lookup as getDeviceLogonStatus, returning -1 when no record exists.
        TDDeviceBaseInfo info = TDDeviceManage.getInstance().getDeviceInfo(this.deviceId);
        if (null == info) {
            return -1;
        } else {
            return info.getLogonFailedReason();
        }
    }


    /**
     * get device channel num
     *
     * @param resultListener return argument
     */
    public void getChannelNum(final TDSDKListener.TDGetChannelNumCallback resultListener) {
        // A null listener ends the call before any lookup; nothing signals that no request was
        // made.
        if (null == resultListener) {
            return;
        }
        TDDeviceBaseInfo info = TDDeviceManage.getInstance().getDeviceInfo(this.deviceId);
        // With no record the listener is never invoked, so a caller waiting on the callback gets
        // no result and no error.
        if (null == info) {
            return;
        }
        info.getChannelNum(resultListener);
    }

    /**
     * Uses the same checks in the same order as getChannelNum: listener first, then the record
     * lookup.
     */
    public void getKernelVersion(final TDSDKListener.TDGetDeviceKernelVersionCallBack resultListener) {
        if (null == resultListener) {
            return;
        }
        TDDeviceBaseInfo info = TDDeviceManage.getInstance().getDeviceInfo(this.deviceId);
        if (null == info) {
            return;
        }
        info.getKernelVersion(resultListener);
    }

    /**
     * Get the device wg version number
     * @param resultListener
     */
    public void getP2PVersion(final TDSDKListener.TDGetDeviceWgVersionCallBack resultListener) {
        if (null == resultListener) {
            return;
        }
        TDDeviceBaseInfo info = TDDeviceManage.getInstance().getDeviceInfo(this.deviceId);
        if (null == info) {
            return;
        }
        // Although the method is named for the P2P version, it forwards to the record's
        // getWgVersion with the Wg version callback.
        info.getWgVersion(resultListener);
    } 


    /**
     * get channels name
     *
     * @param resultListener
     */
    public void getChannelsName(final int startChannelNo,
                                final TDSDKListener.TDGetChannelsNameCallback resultListener) {
        if (null == resultListener) {
            return;
        }
        TDDeviceBaseInfo info = TDDeviceManage.getInstance().getDeviceInfo(this.deviceId);
        if (null == info) {
            return;
        }
        // startChannelNo is forwarded unchanged; no range check is done here.
        info.getChannelName(startChannelNo, resultListener);
    } 
    /**
     * get channels Status
     *
     * @param resultListener
     */
    public void getChannelsStatus(final TDSDKListener.TDGetChannelsStatusCallback resultListener) {
        if (null == resultListener) {
            return;
        }
        TDDeviceBaseInfo info = TDDeviceManage.getInstance().getDeviceInfo(this.deviceId);
        if (null == info) {
            return;
        }
        // As in the other asynchronous methods, the status list reaches the caller only through
        // resultListener.
        info.getChannelsStatus(resultListener);
    }

    /**
     * Capture output alarm information device
     *
     * @param id       Alarm output index  0
     * @param listener Return parameters
     */
    public void getAlarmOut(final int id, final TDSDKListener.TDGetAlarmOutCallback listener) {
        if (null == listener) {
            return;
        }
        TDDeviceBaseInfo deviceInfo = TDDeviceManage.getInstance().getDeviceInfo(this.deviceId);
        if (null == deviceInfo) {
            return;
        }
        // The alarm output index is passed through as given; the doc gives 0 as its index.
        deviceInfo.getAlarmOut(id, listener);
    }

    /**
     * Set output alarm information device
     *
     * @param id       Alarm output index  0
     * @param status   switch state
     * @param delay    time delay
     * @param listener Return parameters
     */
    public void setAlarmOut(final int id, final int status, final int delay, final TDSDKListener.TDSetAlarmOutCallback listener) {
        if (null == listener) {
            return;
        }
        TDDeviceBaseInfo deviceInfo = TDDeviceManage.getInstance().getDeviceInfo(this.deviceId);
        if (null == deviceInfo) {
            return;
        }
        // id, status and delay are forwarded unchanged; only the listener and the record are
        // checked before delegating.
        deviceInfo.setAlarmOut(id, status, delay, listener);
    }

    /**
     * get manual record
     *
     * @param channel          ipc channel
     * @param mSetManualRecord setting parameters
     * @param listener         return parameter
     */
    public void getManualRecord(final int channel, SetManualRecord mSetManualRecord,
                                final TDSDKListener.TDGetManualRecordCallBack listener) {
        if (null == listener) {
            return;
        }
        TDDeviceBaseInfo deviceInfo = TDDeviceManage.getInstance().getDeviceInfo(this.deviceId);
        if (null == deviceInfo) {
            return;
        }
        // mSetManualRecord is not null-checked here; it goes to the record as passed, along with
        // channel.
        deviceInfo.getManualRecord(channel, mSetManualRecord, listener);
    }

    /**
     * set manual record
     *
     * @param channel          ipc channel
     * @param mSetManualRecord setting parameters
     * @param listener         return parameter
     */
    public void setManualRecord(final int channel, SetManualRecord mSetManualRecord,
                                final TDSDKListener.TDSetManualRecordCallBack listener) {
        if (null == listener) {
            return;
        }
        TDDeviceBaseInfo deviceInfo = TDDeviceManage.getInstance().getDeviceInfo(this.deviceId);
        if (null == deviceInfo) {
            return;
        }
        // Mirrors getManualRecord, with the same listener and record checks, but calls the
        // record's setManualRecord.
        deviceInfo.setManualRecord(channel, mSetManualRecord, listener);
    }
}
