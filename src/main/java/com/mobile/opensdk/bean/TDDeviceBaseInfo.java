/*
 * Holds the state of one device connection for the SDK. This includes identity and credentials,
 * the logon handle and failure code, the online flag, channel and alarm counts, version strings,
 * audio format values, face-library data, and user and channel permissions. For many device
 * requests it keeps a listener of the matching TDSDKListener type beside a long request handle,
 * each with a plain getter and setter. Every accessor only reads or writes its field except the
 * two channel-authority readers, which raise entries to full rights when the device authority
 * reports admin. All device operations are abstract, and most return results through a callback
 * parameter.
 */
package com.mobile.opensdk.bean;

import android.content.Context;

import com.mobile.common.po.AlarmRule;
import com.mobile.common.po.AlertPlanChannelsStatus;
import com.mobile.common.po.AliAbilityBean;
import com.mobile.common.po.ChannelProtectEnable;
import com.mobile.common.po.Client_DVR_TIME;
import com.mobile.common.po.CloudAccount;
import com.mobile.common.po.ConfigAlarmLink;
import com.mobile.common.po.ConfigBlackwhite;
import com.mobile.common.po.ConfigCommonPara;
import com.mobile.common.po.DeploymentInfo;
import com.mobile.common.po.DeviceVersion;
import com.mobile.common.po.FaceLibraryInfo;
import com.mobile.common.po.FormatDiskConfig;
import com.mobile.common.po.LightStatus;
import com.mobile.common.po.LocationPoint;
import com.mobile.common.po.RecordingAudioEx;
import com.mobile.common.po.ServerTimeRecordEnable;
import com.mobile.common.po.SetManualRecord;
import com.mobile.common.po.UserManagementParam;
import com.mobile.common.po.VideoParam;
import com.mobile.common.po.WLANInfo;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply the device operations declared abstract at the end of the class. This part
 * only carries state and does no device I/O of its own.
 */
public abstract class TDDeviceBaseInfo implements Serializable{

    /**
     * Listener fields like these are assigned only by their setters and read only by their
     * getters. The class never invokes them itself, and each stays null until its setter runs.
     */
    private  TDSDKListener.TDGetUserManegeCallBack getUserManegeCallBack;
    private  TDSDKListener.TDSetUserManegeCallBack setUserManegeCallBack;
    private  TDSDKListener.TDGetFaceLibListCallBack getFaceLibListCallBack;
    private TDSDKListener.TDGetP2PFaceAlarmEnableCallBack getP2PFaceAlarmEnableCallBack;
    private TDSDKListener.TDGetP2PChannelEnableConfigCallBack getP2PChannelEnableConfigCallBack;
    private TDSDKListener.TDSetP2PFaceAlarmEnableCallBack setP2PFaceAlarmEnableCallBack;
    private TDSDKListener.TDGetChannelNumCallback getChannelNumCallback;
    private TDSDKListener.TDGetAlarmOutCallback getAlarmOutCallback;
    private TDSDKListener.TDSetAlarmOutCallback setAlarmOutCallback;
    private TDSDKListener.TDGetDeviceKernelVersionCallBack getDeviceKernelVersionCallBack;
    private TDSDKListener.TDGetDeviceWgVersionCallBack getDeviceWgVersionCallBack;

    private TDSDKListener.TDSet3DPointCallBack set3DPointCallBack;
    private TDSDKListener.TDSetCruiseCallBack setCruiseCallBack;
    private TDSDKListener.TDDownloadCallBack downloadCallBack;
    private TDSDKListener.TDSelfTestOrRestartCallBack selfTestOrRestartCallBack;
    private TDSDKListener.TDSynchronizeTimeAndZoneCallBack timeAndZoneCallBack;
    private TDSDKListener.TDAddFaceLibListCallBack addFaceLibListCallBack;
    /**
     * Declared without private, so classes in this package can read or assign it directly as well
     * as through its accessors.
     */
    TDSDKListener.TDStartAudioRecordingPlayCallBack startAudioRecordingPlayCallBack;
    private TDSDKListener.TDStartUploadFacePicCallBack startUploadFacePicCallBack;
    private TDSDKListener.TDStopUploadFacePicCallBack stopUploadFacePicCallBack;
    private TDSDKListener.TDStartAudioAMRPlayCallBack startAudioAMRPlayCallBack;

    private TDSDKListener.TDGetChannelAuthListCallBack getChannelAuthListCallBack;
    private TDSDKListener.TDGetP2POffLineAlarmEnableCallBack getP2POffLineAlarmEnableCallBack;
    private TDSDKListener.TDGetP2PFaceAlarmEnableIsShowCallBack getP2PFaceAlarmEnableIsShowCallBack;
    private TDSDKListener.TDGetP2PAlarmPushEnableCallBack getP2PAlarmPushEnableCallBack;
    /**
     * These two handles have no initializer, so they start at 0 rather than the -1 that most of
     * the long handle fields below start from.
     */
    private long getDvrTimeEnabledfd;
    private long setDvrTimeEnabledfd;
    private String deviceId;
    /**
     * Starts at -1 and keeps that value until setSmartIpcType stores another.
     */
    private int smartIpcType = -1;
    private String productId;
    private String strKernelVersion;
    private String serverId;
    private Context context;
    private int isOnline;
    /**
     * Starts at -1. It is an int, unlike the long request handles further down, so the two kinds
     * can't be stored in each other's fields without a cast.
     */
    private int logonFd = -1;
    private int iChannelCount;
    private int iAlarmInCount;
    private int iAlarmOutCount;
    private int iDevTypeId;
    private int iSubConnType;
    private String wgVersion;
    private int iAddType;
    /**
     * Defaults returned by getUsername and getPassword unless the setters replace them; no other
     * code here reads these two fields.
     */
    private String username = "Admin";
    private String password = "1111";
    private TDSDKListener.TDFormatDiskCallBack formatDiskCallBack;

    private TDSDKListener.TDSetP2POffLineAlarmEnableCallBack setP2POffLineAlarmEnableCallBack;
    private TDSDKListener.TDSetP2PAlarmPushEnableCallBack setP2PAlarmPushEnableCallBack;
    private TDSDKListener.TDGetP2PHostEnableAbilityCallBack getP2PHostEnableAbilityCallBack;

    private TDSDKListener.TDGetDeviceInfoCallBack getDeviceInfoCallBack;

    /**
     * Request handles start at -1 and change only through their setters, so a reader sees -1 for
     * any handle that was never stored.
     */
    private long getWgVersionFd = -1;
    private long getKernelVersionFd = -1;
    private long getAlarmOutFd = -1;
    private long setAlarmOutFd = -1;
    private long getChannelNumFd = -1;
    private long getDeviceInfoFd = -1;
    private long set3DPointFd = -1;
    private long setCruiseFd = -1;
    private long imageDownloadFd = -1;
    private long selfTestFd = -1;
    private long synchronizeFd = -1;
    private long getUserMangeFd = -1;
    private long setUserMangeFd = -1;
    private long getFaceLibAndEnableFd = -1;
    private long getAlarmInCountFd =-1;
    private long getAlarmPushEnableFd = -1;
    private long setAlarmPushEnableFd = -1;
    private long getOfflineAlarmEnableFd = -1;
    private long setOfflineAlarmEnableFd = -1;
    private long getfaceAlarmEnableIsShowFd = -1;
    private long getfaceAlarmEnableFd = -1;
    private long setfaceAlarmEnableFd = -1;
    private long getChannelEnableConfigFd = -1;
    private long setP2PAlarmEnableFd = -1;
    private long getAudioSampleRatefd = -1;
    private long getDevAbilityEnableFd = -1;
    /**
     * Both counters start at 0 and change only through their setters; no code here increments them
     * or compares them with each other.
     */
    private int getAudioSampleRateCounts =0;
    private int getAudioSampleRateCurCounts =0;
    private boolean blNotifyEnable;//是否启用push推送
    private TDSDKListener.TDGetP2PAlarmInCountCallback getP2PAlarmInCountCallback;
    /**
     * Audio format values start at 0 and are only stored and returned here; nothing in this class
     * derives one from another.
     */
    private int channelAudioSample;
    private int bit_per_sample;
    private int samples_per_sec;

    /**
     * Reached through two accessor pairs whose method names differ only in spelling. Both pairs
     * read and write this one field, so a value set through either pair is returned by both
     * getters.
     */
    private  long getP2PDevAbilityEnableCallBaclkFd = -1;
    private long getChannelIntelAlarmFd = -1;

    private long getEasyDeviceInfoFd = -1;

    /**
     * Created eagerly so the channel-authority readers can call getDeviceAuth().isAdminAuth()
     * without a null check. If setDeviceAuth stores null, those readers throw NullPointerException
     * once the channel list is non-empty.
     */
    private TDDeviceAuth deviceAuth = new TDDeviceAuth();
    /**
     * Has no initializer, so it is null until setChannelAuthList runs. The readers below treat
     * null and an empty list the same way.
     */
    private List<TDChannelAuth> channelAuthList;

    /**
     * Like the two time handles above, these have no initializer and start at 0.
     */
    private long tdGetNetworkWhiteBlackList;
    private long tdSetNetworkWhiteBlackList;
    /**
     * Stays at -1 until setLogonFailedReason stores a code.
     */
    private int logonFailedReason = -1;
    private TDConstants.UserManageCMD userManageCMD;
    /**
     * Starts as an empty list, but setFaceLibraryInfoList stores whatever reference it is given,
     * null included. The getter returns that same list object, so changes a caller makes to it
     * change this object's state.
     */
    private List<FaceLibraryInfo> faceLibraryInfoList = new ArrayList<>();
    /**
     * Starts at 0 and changes only through its setter; nothing here checks it against the size of
     * faceLibraryInfoList.
     */
    private int faceLibIndex = 0;
    private long addFaceLibFd = -1;
    public boolean isBlNotifyEnable() {
        return blNotifyEnable;
    }

    /**
     * Declared between accessors without an initializer, so it starts at 0, unlike the -1 handles
     * in the main block.
     */
    private long setP2PFaceAlarmEnableFd;

    public void setBlNotifyEnable(boolean blNotifyEnable) {
        this.blNotifyEnable = blNotifyEnable;
    }

    public TDSDKListener.TDGetP2PHostEnableAbilityCallBack getGetP2PHostEnableAbilityCallBack() {
        return getP2PHostEnableAbilityCallBack;
    }

    public long getTdGetNetworkWhiteBlackList() {
        return tdGetNetworkWhiteBlackList;
    }

    public long getTdSetNetworkWhiteBlackList() {
        return tdSetNetworkWhiteBlackList;
    }

    public void setTdSetNetworkWhiteBlackList(long tdSetNetworkWhiteBlackList) {
        this.tdSetNetworkWhiteBlackList = tdSetNetworkWhiteBlackList;
    }

    public void setTdGetNetworkWhiteBlackList(long tdGetNetworkWhiteBlackList) {
        this.tdGetNetworkWhiteBlackList = tdGetNetworkWhiteBlackList;
    }

    /**
     * First of the two getters for getP2PDevAbilityEnableCallBaclkFd. It returns the same value as
     * getGetP2PDevAbilityEnableCallBackFd.
     */
    public long getGetP2PDevAbilityEnableCallBaclkFd() {
        return getP2PDevAbilityEnableCallBaclkFd;
    }

    /**
     * Writes the same field as setGetP2PDevAbilityEnableCallBackFd, so the later call of the two
     * wins.
     */
    public void setGetP2PDevAbilityEnableCallBaclkFd(long getP2PDevAbilityEnableCallBaclkFd) {
        this.getP2PDevAbilityEnableCallBaclkFd = getP2PDevAbilityEnableCallBaclkFd;
    }

    public void setGetP2PHostEnableAbilityCallBack(TDSDKListener.TDGetP2PHostEnableAbilityCallBack getP2PHostEnableAbilityCallBack) {
        this.getP2PHostEnableAbilityCallBack = getP2PHostEnableAbilityCallBack;
    }

    public long getGetDvrTimeEnabledfd() {
        return getDvrTimeEnabledfd;
    }

    public void setGetDvrTimeEnabledfd(long getDvrTimeEnabledfd) {
        this.getDvrTimeEnabledfd = getDvrTimeEnabledfd;
    }

    public long getSetDvrTimeEnabledfd() {
        return setDvrTimeEnabledfd;
    }

    public void setSetDvrTimeEnabledfd(long setDvrTimeEnabledfd) {
        this.setDvrTimeEnabledfd = setDvrTimeEnabledfd;
    }

    public TDSDKListener.TDStopUploadFacePicCallBack getStopUploadFacePicCallBack() {
        return stopUploadFacePicCallBack;
    }

    public void setStopUploadFacePicCallBack(TDSDKListener.TDStopUploadFacePicCallBack stopUploadFacePicCallBack) {
        this.stopUploadFacePicCallBack = stopUploadFacePicCallBack;
    }

    public TDSDKListener.TDStartUploadFacePicCallBack getStartUploadFacePicCallBack() {
        return startUploadFacePicCallBack;
    }

    public void setStartUploadFacePicCallBack(TDSDKListener.TDStartUploadFacePicCallBack startUploadFacePicCallBack) {
        this.startUploadFacePicCallBack = startUploadFacePicCallBack;
    }

    public TDSDKListener.TDStartAudioAMRPlayCallBack getStartAudioAMRPlayCallBack() {
        return startAudioAMRPlayCallBack;
    }

    public void setStartAudioAMRPlayCallBack(TDSDKListener.TDStartAudioAMRPlayCallBack startAudioAMRPlayCallBack) {
        this.startAudioAMRPlayCallBack = startAudioAMRPlayCallBack;
    }

    public TDSDKListener.TDFormatDiskCallBack getFormatDiskCallBack() {
        return formatDiskCallBack;
    }

    public void setFormatDiskCallBack(TDSDKListener.TDFormatDiskCallBack formatDiskCallBack) {
        this.formatDiskCallBack = formatDiskCallBack;
    }

    public long getAddFaceLibFd() {
        return addFaceLibFd;
    }

    public void setAddFaceLibFd(long addFaceLibFd) {
        this.addFaceLibFd = addFaceLibFd;
    }

    public TDSDKListener.TDAddFaceLibListCallBack getAddFaceLibListCallBack() {
        return addFaceLibListCallBack;
    }

    public void setAddFaceLibListCallBack(TDSDKListener.TDAddFaceLibListCallBack addFaceLibListCallBack) {
        this.addFaceLibListCallBack = addFaceLibListCallBack;
    }

    public TDSDKListener.TDStartAudioRecordingPlayCallBack getStartAudioRecordingPlayCallBack() {
        return startAudioRecordingPlayCallBack;
    }

    public void setStartAudioRecordingPlayCallBack(TDSDKListener.TDStartAudioRecordingPlayCallBack startAudioRecordingPlayCallBack) {
        this.startAudioRecordingPlayCallBack = startAudioRecordingPlayCallBack;
    }

    /**
     * Returns the held object itself, so changing its admin state changes what getChannelAuthList
     * and getChannelAuth do on their next call.
     */
    public TDDeviceAuth getDeviceAuth() {
        return deviceAuth;
    }

    /**
     * Replacing the authority object changes the admin check in both channel-authority readers.
     * Passing null makes them throw for any non-empty list.
     */
    public void setDeviceAuth(TDDeviceAuth deviceAuth) {
        this.deviceAuth = deviceAuth;
    }

    public TDSDKListener.TDGetChannelAuthListCallBack getGetChannelAuthListCallBack() {
        return getChannelAuthListCallBack;
    }

    public void setGetChannelAuthListCallBack(TDSDKListener.TDGetChannelAuthListCallBack getChannelAuthListCallBack) {
        this.getChannelAuthListCallBack = getChannelAuthListCallBack;
    }

    public long getSetfaceAlarmEnableFd() {
        return setfaceAlarmEnableFd;
    }

    public void setSetfaceAlarmEnableFd(long setfaceAlarmEnableFd) {
        this.setfaceAlarmEnableFd = setfaceAlarmEnableFd;
    }

    public long getGetChannelEnableConfigFd() {
        return getChannelEnableConfigFd;
    }

    public void setGetChannelEnableConfigFd(long getChannelEnableConfigFd) {
        this.getChannelEnableConfigFd = getChannelEnableConfigFd;
    }

    public TDSDKListener.TDGetP2PChannelEnableConfigCallBack getGetP2PChannelEnableConfigCallBack() {
        return getP2PChannelEnableConfigCallBack;
    }

    public void setGetP2PChannelEnableConfigCallBack(TDSDKListener.TDGetP2PChannelEnableConfigCallBack getP2PChannelEnableConfigCallBack) {
        this.getP2PChannelEnableConfigCallBack = getP2PChannelEnableConfigCallBack;
    }

    public long getGetfaceAlarmEnableFd() {
        return getfaceAlarmEnableFd;
    }

    public void setGetfaceAlarmEnableFd(long getfaceAlarmEnableFd) {
        this.getfaceAlarmEnableFd = getfaceAlarmEnableFd;
    }

    public TDSDKListener.TDGetP2PFaceAlarmEnableCallBack getGetP2PFaceAlarmEnableCallBack() {
        return getP2PFaceAlarmEnableCallBack;
    }

    public void setGetP2PFaceAlarmEnableCallBack(TDSDKListener.TDGetP2PFaceAlarmEnableCallBack getP2PFaceAlarmEnableCallBack) {
        this.getP2PFaceAlarmEnableCallBack = getP2PFaceAlarmEnableCallBack;
    }

    public long getGetEasyDeviceInfoFd() {
        return getEasyDeviceInfoFd;
    }

    public void setGetEasyDeviceInfoFd(long getEasyDeviceInfoFd) {
        this.getEasyDeviceInfoFd = getEasyDeviceInfoFd;
    }

    public TDSDKListener.TDGetDeviceInfoCallBack getGetDeviceInfoCallBack() {
        return getDeviceInfoCallBack;
    }

    public void setGetDeviceInfoCallBack(TDSDKListener.TDGetDeviceInfoCallBack getDeviceInfoCallBack) {
        this.getDeviceInfoCallBack = getDeviceInfoCallBack;
    }

    public long getGetAlarmPushEnableFd() {
        return getAlarmPushEnableFd;
    }

    public void setGetAlarmPushEnableFd(long getAlarmPushEnableFd) {
        this.getAlarmPushEnableFd = getAlarmPushEnableFd;
    }

    public long getSetAlarmPushEnableFd() {
        return setAlarmPushEnableFd;
    }

    public void setSetAlarmPushEnableFd(long setAlarmPushEnableFd) {
        this.setAlarmPushEnableFd = setAlarmPushEnableFd;
    }

    public long getGetOfflineAlarmEnableFd() {
        return getOfflineAlarmEnableFd;
    }

    public void setGetOfflineAlarmEnableFd(long getOfflineAlarmEnableFd) {
        this.getOfflineAlarmEnableFd = getOfflineAlarmEnableFd;
    }

    public long getSetOfflineAlarmEnableFd() {
        return setOfflineAlarmEnableFd;
    }

    public void setSetOfflineAlarmEnableFd(long setOfflineAlarmEnableFd) {
        this.setOfflineAlarmEnableFd = setOfflineAlarmEnableFd;
    }

    public long getGetfaceAlarmEnableIsShowFd() {
        return getfaceAlarmEnableIsShowFd;
    }

    public void setGetfaceAlarmEnableIsShowFd(long getfaceAlarmEnableIsShowFd) {
        this.getfaceAlarmEnableIsShowFd = getfaceAlarmEnableIsShowFd;
    }

    public long getGetAlarmInCountFd() {
        return getAlarmInCountFd;
    }

    public void setGetAlarmInCountFd(long getAlarmInCountFd) {
        this.getAlarmInCountFd = getAlarmInCountFd;
    }

    public TDSDKListener.TDGetP2PAlarmInCountCallback getGetP2PAlarmInCountCallback() {
        return getP2PAlarmInCountCallback;
    }

    public void setGetP2PAlarmInCountCallback(TDSDKListener.TDGetP2PAlarmInCountCallback getP2PAlarmInCountCallback) {
        this.getP2PAlarmInCountCallback = getP2PAlarmInCountCallback;
    }

    public TDSDKListener.TDGetP2PFaceAlarmEnableIsShowCallBack getGetP2PFaceAlarmEnableIsShowCallBack() {
        return getP2PFaceAlarmEnableIsShowCallBack;
    }

    public void setGetP2PFaceAlarmEnableIsShowCallBack(TDSDKListener.TDGetP2PFaceAlarmEnableIsShowCallBack getP2PFaceAlarmEnableIsShowCallBack) {
        this.getP2PFaceAlarmEnableIsShowCallBack = getP2PFaceAlarmEnableIsShowCallBack;
    }

    public TDSDKListener.TDGetP2POffLineAlarmEnableCallBack getGetP2POffLineAlarmEnableCallBack() {
        return getP2POffLineAlarmEnableCallBack;
    }

    public void setGetP2POffLineAlarmEnableCallBack(TDSDKListener.TDGetP2POffLineAlarmEnableCallBack getP2POffLineAlarmEnableCallBack) {
        this.getP2POffLineAlarmEnableCallBack = getP2POffLineAlarmEnableCallBack;
    }

    public TDSDKListener.TDSetP2PAlarmPushEnableCallBack getSetP2PAlarmPushEnableCallBack() {
        return setP2PAlarmPushEnableCallBack;
    }

    public void setSetP2PAlarmPushEnableCallBack(TDSDKListener.TDSetP2PAlarmPushEnableCallBack setP2PAlarmPushEnableCallBack) {
        this.setP2PAlarmPushEnableCallBack = setP2PAlarmPushEnableCallBack;
    }

    public TDSDKListener.TDGetP2PAlarmPushEnableCallBack getGetP2PAlarmPushEnableCallBack() {
        return getP2PAlarmPushEnableCallBack;
    }

    public void setGetP2PAlarmPushEnableCallBack(TDSDKListener.TDGetP2PAlarmPushEnableCallBack getP2PAlarmPushEnableCallBack) {
        this.getP2PAlarmPushEnableCallBack = getP2PAlarmPushEnableCallBack;
    }

    public TDSDKListener.TDSetP2POffLineAlarmEnableCallBack getSetP2POffLineAlarmEnableCallBack() {
        return setP2POffLineAlarmEnableCallBack;
    }

    public void setSetP2POffLineAlarmEnableCallBack(TDSDKListener.TDSetP2POffLineAlarmEnableCallBack setP2POffLineAlarmEnableCallBack) {
        this.setP2POffLineAlarmEnableCallBack = setP2POffLineAlarmEnableCallBack;
    }

    public long getSetP2PFaceAlarmEnableFd() {
        return setP2PFaceAlarmEnableFd;
    }

    public void setSetP2PFaceAlarmEnableFd(long setP2PFaceAlarmEnableFd) {
        this.setP2PFaceAlarmEnableFd = setP2PFaceAlarmEnableFd;
    }

    public TDSDKListener.TDSetP2PFaceAlarmEnableCallBack getSetP2PFaceAlarmEnableCallBack() {
        return setP2PFaceAlarmEnableCallBack;
    }

    public void setSetP2PFaceAlarmEnableCallBack(TDSDKListener.TDSetP2PFaceAlarmEnableCallBack setP2PFaceAlarmEnableCallBack) {
        this.setP2PFaceAlarmEnableCallBack = setP2PFaceAlarmEnableCallBack;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getFaceLibIndex() {
        return faceLibIndex;
    }

    public void setFaceLibIndex(int faceLibIndex) {
        this.faceLibIndex = faceLibIndex;
    }

    public long getGetFaceLibAndEnableFd() {
        return getFaceLibAndEnableFd;
    }

    public void setGetFaceLibAndEnableFd(long getFaceLibAndEnableFd) {
        this.getFaceLibAndEnableFd = getFaceLibAndEnableFd;
    }

    /**
     * Returns the live list rather than a copy, so entries added by a caller show up in later
     * calls.
     */
    public List<FaceLibraryInfo> getFaceLibraryInfoList() {
        return faceLibraryInfoList;
    }

    /**
     * Stores the reference as given, so a null argument makes getFaceLibraryInfoList return null
     * afterwards.
     */
    public void setFaceLibraryInfoList(List<FaceLibraryInfo> faceLibraryInfoList) {
        this.faceLibraryInfoList = faceLibraryInfoList;
    }

    public TDSDKListener.TDGetFaceLibListCallBack getGetFaceLibListCallBack() {
        return getFaceLibListCallBack;
    }

    public void setGetFaceLibListCallBack(TDSDKListener.TDGetFaceLibListCallBack getFaceLibListCallBack) {
        this.getFaceLibListCallBack = getFaceLibListCallBack;
    }

    public TDConstants.UserManageCMD getUserManageCMD() {
        return userManageCMD;
    }

    public void setUserManageCMD(TDConstants.UserManageCMD userManageCMD) {
        this.userManageCMD = userManageCMD;
    }

    public long getSetUserMangeFd() {
        return setUserMangeFd;
    }

    public void setSetUserMangeFd(long setUserMangeFd) {
        this.setUserMangeFd = setUserMangeFd;
    }

    public TDSDKListener.TDSetUserManegeCallBack getSetUserManegeCallBack() {
        return setUserManegeCallBack;
    }

    public void setSetUserManegeCallBack(TDSDKListener.TDSetUserManegeCallBack setUserManegeCallBack) {
        this.setUserManegeCallBack = setUserManegeCallBack;
    }

    public long getGetUserMangeFd() {
        return getUserMangeFd;
    }

    public void setGetUserMangeFd(long getUserMangeFd) {
        this.getUserMangeFd = getUserMangeFd;
    }

    public TDSDKListener.TDGetUserManegeCallBack getGetUserManegeCallBack() {
        return getUserManegeCallBack;
    }

    public void setGetUserManegeCallBack(TDSDKListener.TDGetUserManegeCallBack getUserManegeCallBack) {
        this.getUserManegeCallBack = getUserManegeCallBack;
    }

    public long getSynchronizeFd() {
        return synchronizeFd;
    }

    public void setSynchronizeFd(long synchronizeFd) {
        this.synchronizeFd = synchronizeFd;
    }

    public TDSDKListener.TDSynchronizeTimeAndZoneCallBack getTimeAndZoneCallBack() {
        return timeAndZoneCallBack;
    }

    public void setTimeAndZoneCallBack(TDSDKListener.TDSynchronizeTimeAndZoneCallBack timeAndZoneCallBack) {
        this.timeAndZoneCallBack = timeAndZoneCallBack;
    }

    public TDSDKListener.TDSelfTestOrRestartCallBack getSelfTestOrRestartCallBack() {
        return selfTestOrRestartCallBack;
    }

    public void setSelfTestOrRestartCallBack(TDSDKListener.TDSelfTestOrRestartCallBack selfTestOrRestartCallBack) {
        this.selfTestOrRestartCallBack = selfTestOrRestartCallBack;
    }

    public long getSelfTestFd() {
        return selfTestFd;
    }

    public void setSelfTestFd(long selfTestFd) {
        this.selfTestFd = selfTestFd;
    }

    public long getGetChannelNumFd() {
        return getChannelNumFd;
    }

    public void setGetChannelNumFd(long getChannelNumFd) {
        this.getChannelNumFd = getChannelNumFd;
    }

    public long getGetDeviceInfoFd() {
        return getDeviceInfoFd;
    }

    public void setGetDeviceInfoFd(long getDeviceInfoFd) {
        this.getDeviceInfoFd = getDeviceInfoFd;
    }

    public long getSet3DPointFd() {
        return set3DPointFd;
    }

    public void setSet3DPointFd(long set3DPointFd) {
        this.set3DPointFd = set3DPointFd;
    }

    public long getSetCruiseFd() {
        return setCruiseFd;
    }

    public void setSetCruiseFd(long setCruiseFd) {
        this.setCruiseFd = setCruiseFd;
    }

    public long getImageDownloadFd() {
        return imageDownloadFd;
    }

    public void setImageDownloadFd(long imageDownloadFd) {
        this.imageDownloadFd = imageDownloadFd;
    }

    public int getChannelAudioSample() {
        return channelAudioSample;
    }

    public void setChannelAudioSample(int channelAudioSample) {
        this.channelAudioSample = channelAudioSample;
    }

    public int getBit_per_sample() {
        return bit_per_sample;
    }

    public void setBit_per_sample(int bit_per_sample) {
        this.bit_per_sample = bit_per_sample;
    }

    public int getSamples_per_sec() {
        return samples_per_sec;
    }

    public void setSamples_per_sec(int samples_per_sec) {
        this.samples_per_sec = samples_per_sec;
    }

    public long getGetAudioSampleRatefd() {
        return getAudioSampleRatefd;
    }

    public void setGetAudioSampleRatefd(long getAudioSampleRatefd) {
        this.getAudioSampleRatefd = getAudioSampleRatefd;
    }

    public int getGetAudioSampleRateCounts() {
        return getAudioSampleRateCounts;
    }

    public void setGetAudioSampleRateCounts(int getAudioSampleRateCounts) {
        this.getAudioSampleRateCounts = getAudioSampleRateCounts;
    }

    public int getGetAudioSampleRateCurCounts() {
        return getAudioSampleRateCurCounts;
    }

    public void setGetAudioSampleRateCurCounts(int getAudioSampleRateCurCounts) {
        this.getAudioSampleRateCurCounts = getAudioSampleRateCurCounts;
    }

    public long getGetDevAbilityEnableFd() {
        return getDevAbilityEnableFd;
    }

    public void setGetDevAbilityEnableFd(long getDevAbilityEnableFd) {
        this.getDevAbilityEnableFd = getDevAbilityEnableFd;
    }

    /**
     * Reads the same field as getGetP2PDevAbilityEnableCallBaclkFd; only the spelling of the
     * method name differs.
     */
    public long getGetP2PDevAbilityEnableCallBackFd() {
        return getP2PDevAbilityEnableCallBaclkFd;
    }

    /**
     * Writes the same field as setGetP2PDevAbilityEnableCallBaclkFd, so either setter overwrites
     * the value stored by the other.
     */
    public void setGetP2PDevAbilityEnableCallBackFd(long getP2PDevAbilityEnableCallBaclkFd) {
        this.getP2PDevAbilityEnableCallBaclkFd = getP2PDevAbilityEnableCallBaclkFd;
    }

    public long getGetChannelIntelAlarmFd() {
        return getChannelIntelAlarmFd;
    }

    public void setGetChannelIntelAlarmFd(long getChannelIntelAlarmFd) {
        this.getChannelIntelAlarmFd = getChannelIntelAlarmFd;
    }

    /**
     * Returns null both when no list was set and when the list is empty, so callers cannot tell
     * those cases apart. Otherwise it returns the stored list itself. Example: with a three-entry
     * list and admin authority, all three entries get real-play, hard-play and PTZ rights set to 1
     * before the list is returned.
     */
    public List<TDChannelAuth> getChannelAuthList() {
        // The size check makes an empty list produce null rather than being returned as an empty
        // result.
        if(channelAuthList != null && channelAuthList.size() != 0){
            // Consults the authority object held in deviceAuth, not the abstract isAdminAuth()
            // declared near the end of the class.
            if(getDeviceAuth().isAdminAuth()) {
                // Writes into the stored entries themselves, so the raised rights remain after the
                // call and are also seen by getChannelAuth.
                for (TDChannelAuth auth : channelAuthList) {
                    auth.setRmtRealplayAuth(1);
                    auth.setRmtHardplayAuth(1);
                    auth.setRmtPtzcontrolAuth(1);
                }
            }
            // Without admin authority the entries are returned exactly as they were stored.
            return channelAuthList;
        }
        return null;
    }

    /**
     * Stores the reference as given, so both readers later work on, and under admin authority
     * modify, the caller's own list.
     */
    public void setChannelAuthList(List<TDChannelAuth> channelAuthList) {
        this.channelAuthList = channelAuthList;
    }

    /**
     * Channel numbers are 1-based: ch equal to i + 1 selects index i. For a four-entry list, ch =
     * 1 returns entry 0 and ch = 4 returns entry 3, while ch = 0, a negative number or ch = 5
     * returns null. A null or empty list returns null before any lookup.
     */
    public TDChannelAuth getChannelAuth(int ch){
        if(channelAuthList == null || channelAuthList.size() == 0){
            return null;
        }
        // A linear scan that stops at the first match. For ch in 1..size it gives the same result
        // as get(ch - 1).
        for(int i = 0; i < channelAuthList.size(); ++i){
            if(ch == i + 1){
                TDChannelAuth auth = channelAuthList.get(i);
                // Applies the same admin override as getChannelAuthList, but only to the single
                // entry returned. Other entries keep their stored rights until one of the readers
                // reaches them.
                if(getDeviceAuth().isAdminAuth()) {
                    auth.setRmtRealplayAuth(1);
                    auth.setRmtHardplayAuth(1);
                    auth.setRmtPtzcontrolAuth(1);
                }
                return auth;
            }
        }
        // Reached when ch falls outside 1..size.
        return null;
    }

    public TDSDKListener.TDSetAlarmOutCallback getSetAlarmOutCallback() {
        return setAlarmOutCallback;
    }

    public void setSetAlarmOutCallback(TDSDKListener.TDSetAlarmOutCallback setAlarmOutCallback) {
        this.setAlarmOutCallback = setAlarmOutCallback;
    }

    public TDSDKListener.TDSet3DPointCallBack getSet3DPointCallBack() {
        return set3DPointCallBack;
    }

    public void setSet3DPointCallBack(TDSDKListener.TDSet3DPointCallBack set3DPointCallBack) {
        this.set3DPointCallBack = set3DPointCallBack;
    }

    public TDSDKListener.TDSetCruiseCallBack getSetCruiseCallBack() {
        return setCruiseCallBack;
    }

    public void setSetCruiseCallBack(TDSDKListener.TDSetCruiseCallBack setCruiseCallBack) {
        this.setCruiseCallBack = setCruiseCallBack;
    }

    public TDSDKListener.TDGetAlarmOutCallback getGetAlarmOutCallback() {
        return getAlarmOutCallback;
    }

    public void setGetAlarmOutCallback(TDSDKListener.TDGetAlarmOutCallback getAlarmOutCallback) {
        this.getAlarmOutCallback = getAlarmOutCallback;
    }

    public TDSDKListener.TDGetDeviceKernelVersionCallBack getGetDeviceKernelVersionCallBack() {
        return getDeviceKernelVersionCallBack;
    }

    public void setGetDeviceKernelVersionCallBack(TDSDKListener.TDGetDeviceKernelVersionCallBack getDeviceKernelVersionCallBack) {
        this.getDeviceKernelVersionCallBack = getDeviceKernelVersionCallBack;
    }

    public TDSDKListener.TDGetChannelNumCallback getGetChannelNumCallback() {
        return getChannelNumCallback;
    }

    public void setGetChannelNumCallback(TDSDKListener.TDGetChannelNumCallback getChannelNumCallback) {
        this.getChannelNumCallback = getChannelNumCallback;
    }

    public TDSDKListener.TDGetDeviceWgVersionCallBack getGetDeviceWgVersionCallBack() {
        return getDeviceWgVersionCallBack;
    }

    public void setGetDeviceWgVersionCallBack(TDSDKListener.TDGetDeviceWgVersionCallBack getDeviceWgVersionCallBack) {
        this.getDeviceWgVersionCallBack = getDeviceWgVersionCallBack;
    }

    public TDSDKListener.TDDownloadCallBack getDownloadCallBack() {
        return downloadCallBack;
    }

    public void setDownloadCallBack(TDSDKListener.TDDownloadCallBack downloadCallBack) {
        this.downloadCallBack = downloadCallBack;
    }



    public long getSetP2PAlarmEnableFd() {
        return setP2PAlarmEnableFd;
    }

    public void setSetP2PAlarmEnableFd(long setP2PAlarmEnableFd) {
        this.setP2PAlarmEnableFd = setP2PAlarmEnableFd;
    }

    public TDSDKListener.TDSetP2PAlarmEnableCallBack getSetP2PAlarmEnableCallBack() {
        return setP2PAlarmEnableCallBack;
    }

    public void setSetP2PAlarmEnableCallBack(TDSDKListener.TDSetP2PAlarmEnableCallBack setP2PAlarmEnableCallBack) {
        this.setP2PAlarmEnableCallBack = setP2PAlarmEnableCallBack;
    }

    /**
     * Declared after its accessors; Java resolves the field regardless of its position. Like the
     * other listener fields it starts null.
     */
    private TDSDKListener.TDSetP2PAlarmEnableCallBack setP2PAlarmEnableCallBack;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getiAlarmOutCount() {
        return iAlarmOutCount;
    }

    public long getGetWgVersionFd() {
        return getWgVersionFd;
    }

    public void setGetWgVersionFd(long getWgVersionFd) {
        this.getWgVersionFd = getWgVersionFd;
    }

    public long getGetKernelVersionFd() {
        return getKernelVersionFd;
    }

    public void setGetKernelVersionFd(long getKernelVersionFd) {
        this.getKernelVersionFd = getKernelVersionFd;
    }

    public long getGetAlarmOutFd() {
        return getAlarmOutFd;
    }

    public void setGetAlarmOutFd(long getAlarmOutFd) {
        this.getAlarmOutFd = getAlarmOutFd;
    }

    public long getSetAlarmOutFd() {
        return setAlarmOutFd;
    }

    public void setSetAlarmOutFd(long setAlarmOutFd) {
        this.setAlarmOutFd = setAlarmOutFd;
    }

    /**
     * Returns -1 until setLogonFailedReason stores a code.
     */
    public int getLogonFailedReason() {
        return logonFailedReason;
    }

    public void setLogonFailedReason(int logonFailedReason) {
        this.logonFailedReason = logonFailedReason;
    }

    public void setiAlarmOutCount(int iAlarmOutCount) {
        this.iAlarmOutCount = iAlarmOutCount;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public int getiSubConnType() {
        return iSubConnType;
    }

    public void setiSubConnType(int iSubConnType) {
        this.iSubConnType = iSubConnType;
    }

    public String getWgVersion() {
        return wgVersion;
    }

    public void setWgVersion(String wgVersion) {
        this.wgVersion = wgVersion;
    }

    /**
     * Returns -1 until setLogonFd stores a handle; this is an int, unlike the long request
     * handles.
     */
    public int getLogonFd() {
        return logonFd;
    }

    public void setLogonFd(int logonFd) {
        this.logonFd = logonFd;
    }

    public int getiAddType() {
        return iAddType;
    }

    public void setiAddType(int iAddType) {
        this.iAddType = iAddType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getSmartIpcType() {
        return smartIpcType;
    }

    public void setSmartIpcType(int smartIpcType) {
        this.smartIpcType = smartIpcType;
    }

    public int getiDevTypeId() {
        return iDevTypeId;
    }

    public void setiDevTypeId(int iDevTypeId) {
        this.iDevTypeId = iDevTypeId;
    }

    public int getiChannelCount() {
        return iChannelCount;
    }

    public void setiChannelCount(int iChannelCount) {
        this.iChannelCount = iChannelCount;
    }

    public int getiAlarmInCount() {
        return iAlarmInCount;
    }

    public void setiAlarmInCount(int iAlarmInCount) {
        this.iAlarmInCount = iAlarmInCount;
    }

    /**
     * Stored as an int rather than a boolean; this class gives no meaning to particular values.
     */
    public int getIsOnline() {
        return isOnline;
    }
    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public String getStrKernelVersion() {
        return strKernelVersion;
    }

    public void setStrKernelVersion(String strKernelVersion) {
        this.strKernelVersion = strKernelVersion;
    }


    /**
     * Connection lifecycle entry points. The fields above give implementations a place to keep the
     * logon handle, the failure code and the online flag, which are reachable only through their
     * accessors.
     */
    public abstract void logonDevice();
    public abstract void logoffDevice();
    /**
     * Maps a channel number to an identifier string. The channel-authority readers above use
     * 1-based numbers, and nothing here says whether this method uses the same numbering.
     */
    public abstract String getChannelIotIdByNum(int channelNum);
    public abstract void destroy();
    /**
     * Most operations from here on return void and take a TDSDKListener callback, so their outcome
     * can reach the caller only through that callback or through shared state, not a return value.
     */
    public abstract void getDeviceFactoryID(TDSDKListener.TDWifiGetDeviceFactoryIDCallBack callBack);
    public abstract void getChannelsStatus(TDSDKListener.TDGetChannelsStatusCallback callBack);
    /**
     * Alarm-output read and write. Fields above with the same name stem hold a listener of each
     * type and a long handle for each direction.
     */
    public abstract void getAlarmOut(int channelId,TDSDKListener.TDGetAlarmOutCallback callback);
    public abstract void setAlarmOut(int channelId,int aid, int state,TDSDKListener.TDSetAlarmOutCallback callback);
    /**
     * Shares its listener type with the getChannelNumCallback field and its name with the
     * getChannelNumFd handle above.
     */
    public abstract void getChannelNum(TDSDKListener.TDGetChannelNumCallback callback);
    public abstract void getDeviceInfo(TDSDKListener.TDGetDeviceInfoCallBack callback);
    /**
     * The point count num is passed separately from the locations array. The set3DPointCallBack
     * field and set3DPointFd handle above share this operation's name.
     */
    public abstract void set3DPoint(int channelId, int num, LocationPoint[] locations, TDSDKListener.TDSet3DPointCallBack callback);
    /**
     * A boolean enable plus an int type; setCruiseCallBack and setCruiseFd above carry the same
     * stem.
     */
    public abstract void setP2PCruise(int channelId, int type, boolean enable, TDSDKListener.TDSetCruiseCallBack callback);
    public abstract void get3DPresetCruiseEnable(int channelId, TDSDKListener.TDGet3DPresetCruiseAuthorityListener callback);
    /**
     * Takes start and end times as strings together with a Client_DVR_TIME object, a session id
     * and a position. The downloadCallBack field and imageDownloadFd handle above belong to the
     * same feature.
     */
    public abstract void downLoadPic(boolean isPlayback,String startTime,String endTime,int sessionId,int position,Client_DVR_TIME clientDVRTime,TDSDKListener.TDDownloadCallBack callback);
    /**
     * Alert-line save and read are keyed by channel; reading also takes an alertId to pick one
     * line.
     */
    public abstract void saveAlertPointList(int channelId, VideoAlertLineConfig configBean, TDSDKListener.TDSaveAlertPointListCallBack callback);
    public abstract void getVideoAlertLinePoint(int channelId,int alertId,TDSDKListener.TDGetVideoAlertLinePointCallBack callback);
    public abstract void setVideoAlertPause(int channelId, int state, TDSDKListener.TDSetVideoAlertPauseCallBack callback);
    /**
     * A TDConstants enum value chooses between self-test and restart in a single call. The
     * selfTestOrRestartCallBack field and selfTestFd handle above match it.
     */
    public abstract void selfTestOrRestart(TDConstants.DeviceTestOrRestart type, TDSDKListener.TDSelfTestOrRestartCallBack callback);
    /**
     * The type argument, a TDConstants value, chooses the sync mode, and dataTime and timeZone are
     * passed as strings. The timeAndZoneCallBack field and synchronizeFd handle above pair with
     * it.
     */
    public abstract void synchronizeDeviceTimeAndZone(TDConstants.SynchronizeTimeAndZone type, String dataTime, String timeZone, TDSDKListener.TDSynchronizeTimeAndZoneCallBack callback);
    /**
     * Face-library calls have matching state above: addFaceLibFd, addFaceLibListCallBack,
     * getFaceLibListCallBack, faceLibraryInfoList and faceLibIndex.
     */
    public abstract void addFaceLib(String faceLibID, String personName, TDSDKListener.TDAddFaceLibListCallBack callback);
    public abstract void getFaceLibList(TDSDKListener.TDGetFaceLibListCallBack callback);
    /**
     * User reading and saving pair with getUserMangeFd, setUserMangeFd, the two user-management
     * listener fields and userManageCMD above.
     */
    public abstract void getUsersManage(TDSDKListener.TDGetUserManegeCallBack callback);
    /**
     * The type argument is the same TDConstants.UserManageCMD type held in the userManageCMD
     * field. Both a single entry and a list of entries are passed, together with a string.
     */
    public abstract void savUusersManage(UserManagementParam psermanagerPara, TDConstants.UserManageCMD type,List<UserManagementParam> userManagementParams, String supPer, TDSDKListener.TDSetUserManegeCallBack callback);
    public abstract void getTFCardInformation(TDSDKListener.TDGetTFCardInformationCallBack callback);
    public abstract void setChannelFilp(int channelId,TDSDKListener.TDSetChannelFilpCallBack callback);
    public abstract void changeLogonHostInfo(String Host, String port, TDSDKListener.TDChangeLogonHostInfoCallBack callback);
    /**
     * Version queries; the wgVersion and strKernelVersion fields, with their listener and handle
     * fields, share these names.
     */
    public abstract void getWgVersion(TDSDKListener.TDGetDeviceWgVersionCallBack callback);
    public abstract void getKernelVersion(TDSDKListener.TDGetDeviceKernelVersionCallBack callback);
    public abstract void getP2PDeviceVersionInfo(TDSDKListener.TDGetP2PDeviceVersionInfoCallBack callback);
    /**
     * The update-check, update-start and status calls each take a DeviceVersion argument and their
     * own listener type.
     */
    public abstract void getP2PDeviceUpdateVersionInfo(DeviceVersion start, TDSDKListener.TDGetP2PDeviceUpdateVersionInfoCallBack callback);
    public abstract void startP2PDeviceUpdate(DeviceVersion start, TDSDKListener.TDStartP2PDeviceUpdateCallBack callback);
    public abstract void getP2PUpdateStatus(DeviceVersion start, TDSDKListener.TDGetP2PUpdateStatusCallBack callback);
    /**
     * Setting and reading both take a ConfigDevTime and the same TDGetDevTimeEnable listener type,
     * so one listener class serves both directions.
     */
    public abstract void setDevTimeEnable(ConfigDevTime configDevTime,TDSDKListener.TDGetDevTimeEnable callBack);
    public abstract void getDevTimeEnable(ConfigDevTime configDevTime,TDSDKListener.TDGetDevTimeEnable callBack);
    /**
     * Audio clip management. Audio IDs are strings for modify, delete and smart playback, but an
     * int for playSpeech.
     */
    public abstract void getSmartAudios( TDSDKListener.TDGetSmartAudiosCallBack callBack);
    public abstract void addAudioRecord(RecordingAudioEx startAudio,TDSDKListener.TDAddAudioRecordCallBack callBack);
    public abstract void getSpeechList(int soundNum, TDSDKListener.TDGetSpeechListCallBack callBack);
    public abstract void modifyAudioRecording( RecordingAudioEx recordingAudioEx, TDSDKListener.TDModifyAudioRecordingCallBack callBack);
    public abstract void deleteAudioRecording(String modifyAudioID, TDSDKListener.TDDeleteAudioRecordingCallBack callBack);
    public abstract void getAudioChannelDetails(int channelId, TDSDKListener.TDGetAudioChannelDetailsCallBack callBack);
    public abstract void playSpeech(int audioID,String flag, TDSDKListener.TDPlaySpeechCallBack callBack);
    public abstract void playSmartAudio(String playAudioID,TDSDKListener.TDPlaySmartAudioCallBack callBack);
    /**
     * Alarm parameters are read and written per channel; writing passes an AlarmRule object.
     */
    public abstract void getSettingAlarmParam(int channelId, TDSDKListener.TDGetSettingAlarmParamCallBack callBack);
    public abstract void setSettingAlarmParam(int channelId, AlarmRule alarmRule, TDSDKListener.TDSetSettingAlarmParamCallBack callBack);
    public abstract void modifyDeviceVersion(DeviceVersion deviceVersion, TDSDKListener.TDModifyDeviceVersionCallBack callBack);
    /**
     * Video parameters are read and written per channel; writing passes a VideoParam object.
     */
    public abstract void getVideoParam(int channelId,TDSDKListener.TDGetVideoParamCallBack callBack);
    public abstract void setVideoParam(int channelId,VideoParam videoParam,TDSDKListener.TDSetVideoParamCallBack callBack);
    public abstract void getCloudUpdateEnable(TDSDKListener.TDGetCloudUpdateEnableCallBack callBack);
    /**
     * Cloud update flow. Both the status and version-info queries take a taskId, and the
     * version-info query also takes an int array.
     */
    public abstract void startDevCloudupdateBeginUpdate(int type,TDSDKListener.TDStartDevCloudupdateBeginUpdateCallBack callBack);
    public abstract void getDevCloudupdateGetStat(int channelId, int taskId, TDSDKListener.TDGetDevCloudupdateGetStatCallBack callBack);
    public abstract void getDevCloudupdateGetVersionInfo(int type, int[] data, int taskId, TDSDKListener.TDGetDevCloudupdateGetVersionInfoCallBack callBack);
    public abstract void getDeviceVersionInfo(TDSDKListener.TDGetDeviceVersionInfoCallBack callBack);
    public abstract void getDownLoadProgress(TDSDKListener.TDGetDownLoadProgressCallBack callBack);
    /**
     * Takes only an int code and no callback, unlike most operations here.
     */
    public abstract void notifyDeviceLogonStatus(int failedCode);
    public abstract void getProgressNum(TDSDKListener.TDGetProgressNumCallBack callBack);
    /**
     * The getDevAbilityEnableFd handle above shares this operation's name.
     */
    public abstract void getDevAbilityEnable(int key, TDSDKListener.TDGetDevAbilityEnableCallBack callBack);
    public abstract void getChannelName(int key, TDSDKListener.TDGetChannelsNameCallback callBack);
    public abstract void modifyChannelName(int channelId, String channelName, TDSDKListener.TDModifyChannelNameCallBack callBack);
    /**
     * Wi-Fi activation group, all using listener types from the TDWifi family. activationDevice
     * takes a name and a password hash string.
     */
    public abstract void getDevctivationStatus( TDSDKListener.TDWifiActivationStatusCallBack callBack);
    public abstract void activateDeviceP2PConfig(TDSDKListener.TDWifiDeviceConfigCallBack callBack);
    public abstract void setWifiIPCConfig(WLANInfo wlanInfo, TDSDKListener.TDWifiIPConfigCallBack callBack);
    public abstract void getDevisCN(TDSDKListener.TDWifiGetDevisCNCallBack callBack);
    public abstract void activationDevice(String name, String psdHash, TDSDKListener.TDWifiActivationCallBack callBack);
    public abstract void changeDeviceWifiWorkMode( TDSDKListener.TDWifiSTACallBack callBack);
    /**
     * Takes a product id string; the productId field above is a separate value that this signature
     * does not read.
     */
    public abstract void getHostInfoByFactoryId( String productId, TDSDKListener.TDWifiGetHostInfoByFactoryIdIDCallBack callBack);
    /**
     * Ability queries; getAbilityObject further down takes an AliAbilityBean, while this one takes
     * only a listener.
     */
    public abstract void getAbilityArray( TDSDKListener.TDGetAbilityArrayCallBack callBack);
    public abstract void modifyPwdToActiveDevice( String psw, TDSDKListener.TDWifiModifyPwdCallBack callBack);
    public abstract void getDeviceType( TDSDKListener.TDGetDeviceTypeCallBack callBack);
    /**
     * Alarm linkage is written from a ConfigAlarmLink object.
     */
    public abstract void setSmartAlarmLink(ConfigAlarmLink configAlarmLink, TDSDKListener.TDSetSmartAlarmLinkCallBack callBack);
    /**
     * Per-channel alert and alarm-record switches. The read methods here pair with
     * setAlterEnableState and setAlarmRecordEnable below, which take a boolean and an int
     * respectively.
     */
    public abstract void getAlterEnableState(int channelId, TDSDKListener.TDGetAlterEnableStateCallBack callBack);
    public abstract void getAlarmRecordEnable(int channelId, TDSDKListener.TDGetAlarmRecordEnableCallBack callBack);
    public abstract void getVideoAlertType(int channelId, TDSDKListener.TDGetVideoAlertTypeCallBack callBack);
    /**
     * The getP2PHostEnableAbilityCallBack field above holds a listener of this same type.
     */
    public abstract void getHostEnableAbility( TDSDKListener.TDGetP2PHostEnableAbilityCallBack callBack);
    public abstract void getHostNewVigilanceEnable(TDSDKListener.TDGetHostNewVigilanceEnableCallBack callBack);
    /**
     * Alert-plan group. Old and new plan setters both take an AlertConfig; the new form adds an
     * int type.
     */
    public abstract void getOldAlertChannels(int type,TDSDKListener.TDGetOldAlertChannelsCallBack callBack);
    public abstract void getAlertPlanState( int uCurrentRowSensor,TDSDKListener.TDGetAlertPlanStateCallBack callBack);
    public abstract void setOldAlertPlanState(AlertConfig deviceAlert, TDSDKListener.TDSetOldAlertPlanStateCallBack callBack);
    public abstract void getAlertPlanChannel(int enType, TDSDKListener.TDGetAlertPlanChannelCallBack callBack);
    public abstract void setAlterEnableState(int channelId,boolean enable,TDSDKListener.TDSetAlterEnableStateCallBack callBack);
    public abstract void setAlarmRecordEnable(int channelId,int enable, TDSDKListener.TDSetAlarmRecordEnableCallBack callBack);
    public abstract void getAlertPlanList(int enType, int policyId,TDSDKListener.TDGetAlertPlanListCallBack callBack);
    /**
     * Channel plan status is queried by passing an AlertPlanChannelsStatus object, and enabling
     * takes a ChannelProtectEnable.
     */
    public abstract void getChanelAlertPlanStatus(AlertPlanChannelsStatus devStatus, TDSDKListener.TDGetChanelAlertPlanStatusCallBack callBack);
    public abstract void setAlertPlanState(int type, AlertConfig config,TDSDKListener.TDSetAlertPlanStateCallBack callBack);
    public abstract void setChannelsAlertPlanEnable(ChannelProtectEnable channelProtectEnable, TDSDKListener.TDSetChannelsAlertPlanEnableCallBack callBack);
    public abstract void getAlertAlarmDetail( TDSDKListener.TDGetAlertAlarmDetailCallBack callBack);
    /**
     * Push, offline and face alarm switches. Each has listener and handle fields above, and flag
     * and enable values are passed as ints.
     */
    public abstract void getP2PAlarmInCount( TDSDKListener.TDGetP2PAlarmInCountCallback callBack);
    public abstract void getP2PAlarmPushEnable(int type, int channelId, TDSDKListener.TDGetP2PAlarmPushEnableCallBack callBack);
    public abstract void setP2PAlarmPushEnable(int type, int channelId,int flag, TDSDKListener.TDSetP2PAlarmPushEnableCallBack callBack);
    /**
     * The setP2PAlarmEnableCallBack field and setP2PAlarmEnableFd handle above match this
     * operation.
     */
    public abstract void setP2PAlarmEnable(int type, int channelId,int flag, TDSDKListener.TDSetP2PAlarmEnableCallBack callBack);
    public abstract void getP2POffLineAlarmEnable( TDSDKListener.TDGetP2POffLineAlarmEnableCallBack callBack);
    public abstract void setP2POffLineAlarmEnable(int enable, TDSDKListener.TDSetP2POffLineAlarmEnableCallBack callBack);
    public abstract void getP2PFaceAlarmEnableIsShow(int channelId, TDSDKListener.TDGetP2PFaceAlarmEnableIsShowCallBack callBack);
    public abstract void getP2PFaceAlarmEnable( TDSDKListener.TDGetP2PFaceAlarmEnableCallBack callBack);
    public abstract void setP2PFaceAlarmEnable(int enable, TDSDKListener.TDSetP2PFaceAlarmEnableCallBack callBack);
    /**
     * getChannelEnableConfigFd and getP2PChannelEnableConfigCallBack above pair with this call.
     */
    public abstract void getP2PChannelEnableConfig(int channelId, TDSDKListener.TDGetP2PChannelEnableConfigCallBack callBack);
    public abstract void getAbilityAssembleForFaceAlarmConfig(TDSDKListener.TDGetFacetAbilityAssembleCallBack callBack);
    public abstract void getAlertAndPresetAbility(int channelId, TDSDKListener.TDGetAlertAndPresetAbilityCallBack callBack);
    /**
     * Record mode is read per channel and saved with a ServerTimeRecordEnable. The manual-record
     * read and write both take a SetManualRecord.
     */
    public abstract void getRecordModeInfo(int channelId, TDSDKListener.TDGetRecordModeInfoCallBack callBack);
    public abstract void saveRecordMode(int channelId, ServerTimeRecordEnable serverTimeRecordEnable, TDSDKListener.TDSaveRecordModeCallBack callBack);
    public abstract void getManualRecord(int channelId,SetManualRecord manualRecord, TDSDKListener.TDGetManualRecordCallBack callBack);
    public abstract void setManualRecord(int channelId,SetManualRecord manualRecord, TDSDKListener.TDSetManualRecordCallBack callBack);

    /**
     * getLasterState and getFlashState share the TDGetFlashOrLasterCallBack listener type.
     * setFlashOrLasterState takes isOpen and sen for both.
     */
    public abstract void getLasterState(int channelId ,TDSDKListener.TDGetFlashOrLasterCallBack callBack);
    public abstract void setFlashOrLasterState(int channelId ,boolean isOpen ,int sen,TDSDKListener.TDSetFlashOrLasterCallBack callBack);
    public abstract void getFlashState(int channelId ,TDSDKListener.TDGetFlashOrLasterCallBack callBack);
    /**
     * Infrared lamp setting uses a ConfigCommonPara, while light status uses its own LightStatus
     * type.
     */
    public abstract void setInfraredLamStatus(ConfigCommonPara infraredLamStatus,TDSDKListener.TDSetInfraredLamStatusCallBack callBack);
    public abstract void getInfraredLamStatus(TDSDKListener.TDGetInfraredLamStatusCallBack callBack);
    public abstract void getLightStatus(TDSDKListener.TDGetLightStatusCallBack callBack);
    public abstract void setLightStatus(LightStatus lightStatus,TDSDKListener.TDSetLightStatusCallBack callBack);
    /**
     * Returns an int directly and takes no callback.
     */
    public abstract int packageSpeech(int channelId, String speechFile, String speechDbFile,String speechCode);
    /**
     * The long fields tdGetNetworkWhiteBlackList and tdSetNetworkWhiteBlackList above share these
     * names; writing passes a ConfigBlackwhite.
     */
    public abstract void getNetworkWhiteBlackList(TDSDKListener.TDGetNetworkWhiteBlackList callBack);
    public abstract void setNetworkWhiteBlackList(ConfigBlackwhite configBlankwhiteList,TDSDKListener.TDSetNetworkWhiteBlackList callBack);

    /**
     * startUploadFacePic returns an int. uploadFacePicFile and stopUploadFacePic each take an int
     * mHandle of that same type, and uploadFacePicFile passes the picture as a byte array.
     */
    public abstract int startUploadFacePic(DeploymentInfo deploymentInfo,TDSDKListener.TDStartUploadFacePicCallBack callBack);
    public abstract int uploadFacePicFile(int mHandle,byte[] bys);
    public abstract int stopUploadFacePic(int mHandle,TDSDKListener.TDStopUploadFacePicCallBack callBack);
    /**
     * startRecorder returns an int, and stopRecorder takes an int vodId along with the same
     * recodeType. startRecordAMR and stopRecordAMR follow the same int shape.
     */
    public abstract int stopRecorder(int recodeType,int vodId);
    public abstract int startRecorder(int recodeType,String recordFileSitus);
    public abstract int startRecordAMR(String recordFileSitus);
    public abstract int stopRecordAMR(int vodId);
    /**
     * startAudioAMRPlay returns a long, and stopAudioAMRPlay takes a long playId, unlike the int
     * recorder handles above. The startAudioAMRPlayCallBack field holds a listener of the type
     * passed here.
     */
    public abstract int stopAudioAMRPlay(long playId);
    public abstract long startAudioAMRPlay(String playUrl,TDSDKListener.TDStartAudioAMRPlayCallBack callBack);
    public abstract int rejectCall(int enable);
    /**
     * Takes a message code, a string and an int argument, and returns nothing.
     */
    public abstract void sendMainMessage(int msgWhat,String sendObj,int sendArg);
    /**
     * Separate from deviceAuth.isAdminAuth(), which is the check the channel-authority readers
     * above actually use.
     */
    public abstract boolean isAdminAuth();
    /**
     * The formatDiskCallBack field above holds a listener of this same type.
     */
    public abstract void formatDisk(FormatDiskConfig formatDiskConfig,TDSDKListener.TDFormatDiskCallBack callBack);
    public abstract void notifyCameraUpdateAudio( RecordingAudioEx recodingAudio,TDSDKListener.TDNotifyCameraUpdateAudioCallBack callBack);
    /**
     * Builds and returns a CloudAccount directly from a string argument.
     */
    public abstract CloudAccount getHostCloudInfo(String strContent);
    /**
     * Returns channel information keyed by Integer.
     */
    public abstract Map<Integer,TDChannel> getChannelInfos();
    public abstract void getAbilityObject(AliAbilityBean aliAbilityBean, TDSDKListener.TDGetAbilityObjectCallBack callBack);
    public abstract void getRecordDaysWithChannelNo(int channelId,int year,int month, int recorderMode,TDSDKListener.TDGetRecordDaysCallBack callback);
    /**
     * These overload the concrete channel-authority readers by parameter list. The concrete ones
     * only read channelAuthList, while these abstract forms return void.
     */
    public abstract void getChannelAuth();
    public abstract void getChannelAuthList(TDSDKListener.TDGetChannelAuthListCallBack callBack);
}
