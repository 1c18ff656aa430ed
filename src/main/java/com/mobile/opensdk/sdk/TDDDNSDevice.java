/*
 * Wraps one device reached by address and port, kept under a device id, and forwards status
 * queries and control requests to the per-device record held by the TDDeviceManage singleton. Each
 * method looks up that record by deviceId at the moment of the call. If the lookup finds nothing,
 * int getters return -1 and the callback methods return without calling their listener. So calls
 * only reach the device while the manager holds a record for this id.
 */
package com.mobile.opensdk.sdk;

import com.mobile.common.po.SetManualRecord;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.business.TDDeviceManage;

import java.io.Serializable;

/**
 * Class name：DDNS Device model
 * <p>
 */
public class TDDDNSDevice implements Serializable {
    /**
     * Key used for every TDDeviceManage lookup; the other fields are only stored here, and only
     * address and port have getters.
     */
    private String deviceId;
    private int port;
    private String username;
    private String password;
    private String strAddress;

    /**
     * The uid argument becomes deviceId; no argument is validated, so a null or unknown id simply
     * makes every later lookup miss.
     */
    public TDDDNSDevice(String uid, String strAddress, int port, String username, String password) {

        this.deviceId = uid;
        this.strAddress = strAddress;
        this.port = port;
        this.username = username;
        this.password = password;

    }

    public String getStrAddress() {
		return strAddress;
	}

	public int getPort() {
		return port;
	}

	public String getDeviceId() {
        return deviceId;
    }

    /**
     * get device LogonStatus
     *
     * @return logonStatus
     */
    public int getDeviceLogonStatus() {
        // The record is fetched on every call rather than cached, so a device later removed from
        // the manager starts returning -1 here.
        TDDeviceBaseInfo info = TDDeviceManage.getInstance().getDeviceInfo(this.deviceId);
        if (null == info) {
            // -1 stands for "no record for this id" and is returned in place of a status value.
            return -1;
        }
        return info.getIsOnline();
    }

    /**
     * get device LogonFailedReason
     *
     * @return logonFailedReason
     */
    public int getDeviceLogonFailedReason() {
        // Same fresh lookup as the logon status, so both values come from the record registered at
        // the time of each call.
        TDDeviceBaseInfo info = TDDeviceManage.getInstance().getDeviceInfo(this.deviceId);
        if (null == info) {
            return -1;
        }
        return info.getLogonFailedReason();
    }


    public void getKernelVersion(final TDSDKListener.TDGetDeviceKernelVersionCallBack resultListener) {
        TDDeviceBaseInfo deviceInfo = TDDeviceManage.getInstance().getDeviceInfo(this.deviceId);
        if (null == deviceInfo) {
            // The listener is never called on this path, so a caller waiting for the version gets
            // no callback at all.
            return;
        }
        // Unlike the alarm and manual-record methods, the listener is not checked for null before
        // it is handed on.
        deviceInfo.getKernelVersion(resultListener);
    }


    /**
     * get device channel num
     *
     * @param resultListener return argument
     */
    public void getChannelNum(final TDSDKListener.TDGetChannelNumCallback resultListener) {
        TDDeviceBaseInfo deviceInfo = TDDeviceManage.getInstance().getDeviceInfo(this.deviceId);
        if (null == deviceInfo) {
            return;
        }
        deviceInfo.getChannelNum(resultListener);
    }


    /**
     * get channels name
     *
     * @param resultListener
     */
    public void getChannelsName(final int startChannelNo,
                                final TDSDKListener.TDGetChannelsNameCallback resultListener) {
        TDDeviceBaseInfo deviceInfo = TDDeviceManage.getInstance().getDeviceInfo(this.deviceId);
        if (null == deviceInfo) {
            return;
        }
        deviceInfo.getChannelName(startChannelNo, resultListener);
    }

    
    /**
     * get channels Status
     *
     * @param resultListener
     */
    public void getChannelsStatus(final TDSDKListener.TDGetChannelsStatusCallback resultListener) {
        TDDeviceBaseInfo deviceInfo = TDDeviceManage.getInstance().getDeviceInfo(this.deviceId);
        if (null == deviceInfo) {
            return;
        }
        deviceInfo.getChannelsStatus(resultListener);
    }

    /**
     * Capture output alarm information device
     *
     * @param id       Alarm output index  0
     * @param listener Return parameters
     */
    public void getAlarmOut(final int id, final TDSDKListener.TDGetAlarmOutCallback listener) {
        // A null listener ends the call before the lookup, so no request is issued for a result
        // nobody would receive.
        if (null == listener) {
            return;
        }
        TDDeviceBaseInfo deviceInfo = TDDeviceManage.getInstance().getDeviceInfo(this.deviceId);
        if (null == deviceInfo) {
            return;
        }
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
        // Same early exit for a null listener; id, status and delay are passed on without any
        // range check.
        if (null == listener) {
            return;
        }
        TDDeviceBaseInfo deviceInfo = TDDeviceManage.getInstance().getDeviceInfo(this.deviceId);
        if (null == deviceInfo) {
            return;
        }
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
        // A null listener stops the call before the lookup; mSetManualRecord itself is not checked
        // and may reach the record as null.
        if (null == listener) {
            return;
        }
        TDDeviceBaseInfo deviceInfo = TDDeviceManage.getInstance().getDeviceInfo(this.deviceId);
        if (null == deviceInfo) {
            return;
        }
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
        // Same guard order as the getter: listener first, then lookup, then forward channel and
        // settings unchanged.
        if (null == listener) {
            return;
        }
        TDDeviceBaseInfo deviceInfo = TDDeviceManage.getInstance().getDeviceInfo(this.deviceId);
        if (null == deviceInfo) {
            return;
        }
        deviceInfo.setManualRecord(channel, mSetManualRecord, listener);
    }
}
