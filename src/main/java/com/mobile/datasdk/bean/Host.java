/*
 * Holds one device's record as a serializable bean: identity and captions, channel and
 * external-device lists with their counts, connection and login parameters, firmware versions,
 * audio format values, and many UI or connection state flags. Most members are plain getter and
 * setter pairs, and several pairs reach the same field under two names. Credentials and port are
 * copied from mutable static defaults when a Host is built. The username and password getters fall
 * back to those statics whenever the stored value is empty. setStrAblity derives the audio and
 * talk flags from a colon-separated ability string, setChannels and setExtDevInfos resync their
 * count fields, and equals and hashCode cover the same field set through the getters.
 */
package com.mobile.datasdk.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 设备数据实体类
 */

public class Host implements Serializable {

    /**
     * Java serialization checks this value against the one recorded in the stream, so changing it
     * makes previously serialized Host data fail to deserialize; getSerialversionuid exposes it.
     */
    private static final long serialVersionUID = 1L;

    /**
     * All of these start as null and are only copied in and out, by the full constructor or their
     * setters; none is parsed or checked here.
     */
    private String strId,
            strCaption,
            strQrcode,
            strDevTypeCaption,
            strOwnerId,
            strProductId,
            strFuncList,
            strAppType;
    /**
     * These start at 0. isPublic and isOnline are ints despite their names, and equals compares
     * them numerically, so 1 and 2 count as different states.
     */
    private int iDevTypeId,
            iChannelCount,
            iAlarmInCount,
            iExtDevCount,
            iClickNum,
            isPublic,
            iAppTypeId,
            isOnline,
            iConnType;
    /**
     * vcEnable and talkEnable start true and stay true until setStrAblity or their own setters
     * change them; the other four flags start false.
     */
    private boolean
            vcEnable = true,
            talkEnable = true,
            isNeedUpdate,
            isChoose = false,
            isFavouriteChoose = false,
            isNewWgProtocol = false;

    /**
     * Both lists start empty, so their getters return a non-null list unless the constructor or a
     * setter stores null. Java serialization writes these lists with their elements, which must
     * then be serializable.
     */
    private List<Channel> channels = new ArrayList<>();
    private List<ExternalDeviceInfo> extDevInfos = new ArrayList<>();

    /**
     * Class-wide, mutable defaults. Instance fields copy ServerUsername, ServerPassword, Username
     * and Password when each Host is created, so reassigning them later affects only Hosts created
     * afterwards. The exception is Username and Password, which the username and password getters
     * read again on every call whenever the stored value is empty.
     */
    public static String ServerUsername = "QQ", ServerPassword = "QQQQ", Username = "Admin", Password = "1111";

    /**
     * Default for the per-host iPort, copied at construction; setPort changes it only for Hosts
     * built afterwards, not for existing ones.
     */
    public static int Port = 3000;

    /**
     * Separate from strWGVersion below: each has its own accessors, and equals and hashCode
     * compare both.
     */
    private String wgVersion;

    /**
     * Written only by setStrAblity, which also recomputes vcEnable and may change talkEnable. The
     * full constructor leaves it null, and vcEnable then keeps its initial true.
     */
    private String strAblity;
    private int iSubConnType; //连接方式
    private String strAddress;
    /**
     * Field initializers run before any constructor body, so the full constructor overwrites these
     * defaults with its own arguments, including null.
     */
    private String strServerUsername = ServerUsername, strServerPassword = ServerPassword; //平台用户名、密码
    /**
     * The no-argument constructor keeps these copies of Username and Password. The full
     * constructor may store empty values here, which the getters then replace with the current
     * static defaults.
     */
    private String strUsername = Username, strPassword = Password;
    /**
     * Per-host port, taken from the static Port when the object is created; getiPort and setiPort
     * work on this field, not on Port.
     */
    private int iPort = Port;
    private int iAlarmOutCount; //报警输出数量
    private String strKernelVersion;
    private int lightEnable;
    /**
     * Stays null until setAuthority is called; equals and hashCode go through Objects, so a null
     * list is handled there.
     */
    private List<Integer> authority;//权限掩码
    private int devPMValue;
    private String strIeVersion;
    private int ieType;
    private String strUIVersion;
    private int uiType;
    private String strWGVersion;
    private int wgType;
    /**
     * Starts true, so a Host counts as up to date until setLatestVersion(false) is called.
     */
    private boolean isLatestVersion = true;
    private int iCurConntype = -1; //记录当前设备连接方式 项目默认-1无效
    private boolean isFind = false;
    private boolean iConnectionChange = false;//记录当前设备连接方式 是否改变过 默认false 没有改变
    private int secretType = -1;    //加密类型
    private int channelAudioSample = 0;
    private int bit_per_sample = 0;
    private int samples_per_sec = 0;
    private int smartIpcType = -1;  //智能ipc设备类型，-1: 未知
    private boolean isDeleteSelect;
    private boolean recordEnable = true;
    private boolean channelAlarmTypeEnable = false;
    private int isUseTcp;
    private int tryUdpTimes;
    private boolean isFirstTcpLogonSuccess = false;


    private boolean isSelect = false;   //选中状态

    private boolean isOneHoleEnable;

    private int bindStatus;

    /**
     * ownerCaption, devOffLineReason and deviceId start as empty strings rather than null, unlike
     * most other string fields.
     */
    private String ownerCaption = "";
    private boolean isShare = false;  //是否被分享
    private boolean isSynchronized;

    private String serverId;

    private boolean intelAlarmEnable;

    private int connectStatus = 0;
    private String devOffLineReason = "";  //设备下线原因

    private String deviceId = "";

    /**
     * The field name itself begins with "get", which is why its accessors are
     * getGetChannelNameCount and setGetChannelNameCount.
     */
    private int getChannelNameCount = 0;   //是否取过通道信息
    private int iUserCount = 0;


    /**
     * createTime is left out of equals and hashCode, so Hosts that differ only in creation time
     * compare equal.
     */
    private long createTime;  //创建时间

    private boolean isNeedReset = false;     //是否要重置

    private String productKey;
    private String deviceName;


    /**
     * Leaves every field at its initializer: empty lists, true for vcEnable, talkEnable,
     * recordEnable and isLatestVersion, -1 for the fields that default to it, and the current
     * static credentials and port.
     */
    public Host() {
        super();
    }

    /**
     * Assigns fields directly instead of calling the setters. iChannelCount and iExtDevCount are
     * therefore kept as passed even if they disagree with the lists; for example, four channels
     * with iChannelCount 0 give getiChannelCount() 0. Empty credentials are stored, because the
     * setters' empty checks are skipped. strAblity stays null, so vcEnable and talkEnable remain
     * true. Fields without a parameter keep their initializer values.
     */
    public Host(String strId, String strCaption, String strQrcode, int iDevTypeId,
                String strDevTypeCaption, String strOwnerId, String strProductId,
                int iChannelCount, int iAlarmInCount, String strFuncList,
                int iClickNum, int iAppTypeId, String strAppType,
                int isPublic, int isOnline, List<Channel> channels,
                int iConnType, int iSubConnType, String strAddress, String strMobUserName,
                String strMobPwd, String strUsername,
                String strPassword, int iPort, List<ExternalDeviceInfo> extDevInfos, int iExtDevCount, String wgVersion) {
        this.strId = strId;
        this.strCaption = strCaption;
        this.strQrcode = strQrcode;
        this.iDevTypeId = iDevTypeId;
        this.strDevTypeCaption = strDevTypeCaption;
        this.strOwnerId = strOwnerId;
        this.strProductId = strProductId;
        this.iChannelCount = iChannelCount;
        this.iAlarmInCount = iAlarmInCount;
        this.strFuncList = strFuncList;
        this.iClickNum = iClickNum;
        this.iAppTypeId = iAppTypeId;
        this.strAppType = strAppType;
        // The list references are stored as given, so later changes made by the caller to these
        // lists show up in this Host. A null argument replaces the empty default list.
        this.channels = channels;
        this.extDevInfos = extDevInfos;
        this.isPublic = isPublic;
        this.isOnline = isOnline;
        this.iConnType = iConnType;
        this.iSubConnType = iSubConnType;
        this.strAddress = strAddress;
        // The strMobUserName and strMobPwd parameters fill the server credentials, replacing the
        // static ServerUsername and ServerPassword copies.
        this.strServerUsername = strMobUserName;
        this.strServerPassword = strMobPwd;
        // May store null or an empty string. getStrUsername and getStrPassword then return the
        // static Username or Password instead.
        this.strUsername = strUsername;
        this.strPassword = strPassword;
        this.iPort = iPort;
        this.iExtDevCount = iExtDevCount;
        this.wgVersion = wgVersion;
    }


    public boolean isNewWgProtocol() {
        return isNewWgProtocol;
    }

    public void setNewWgProtocol(boolean newWgProtocol) {
        isNewWgProtocol = newWgProtocol;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public boolean isNeedReset() {
        return isNeedReset;
    }

    public void setNeedReset(boolean needReset) {
        isNeedReset = needReset;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getiUserCount() {
        return iUserCount;
    }

    public void setiUserCount(int iUserCount) {
        this.iUserCount = iUserCount;
    }

    public int getGetChannelNameCount() {
        return getChannelNameCount;
    }

    public void setGetChannelNameCount(int getChannelNameCount) {
        this.getChannelNameCount = getChannelNameCount;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDevOffLineReason() {
        return devOffLineReason;
    }

    public void setDevOffLineReason(String devOffLineReason) {
        this.devOffLineReason = devOffLineReason;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    public boolean isIntelAlarmEnable() {
        return intelAlarmEnable;
    }

    public void setIntelAlarmEnable(boolean intelAlarmEnable) {
        this.intelAlarmEnable = intelAlarmEnable;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public boolean isSynchronized() {
        return isSynchronized;
    }

    public void setSynchronized(boolean aSynchronized) {
        isSynchronized = aSynchronized;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public String getOwnerCaption() {
        return ownerCaption;
    }

    public void setOwnerCaption(String ownerCaption) {
        this.ownerCaption = ownerCaption;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public boolean isOneHoleEnable() {
        return isOneHoleEnable;
    }

    public void setOneHoleEnable(boolean oneHoleEnable) {
        isOneHoleEnable = oneHoleEnable;
    }

    public boolean isFirstTcpLogonSuccess() {
        return isFirstTcpLogonSuccess;
    }

    public void setFirstTcpLogonSuccess(boolean firstTcpLogonSuccess) {
        isFirstTcpLogonSuccess = firstTcpLogonSuccess;
    }

    public int getIsUseTcp() {
        return isUseTcp;
    }

    public void setIsUseTcp(int isUseTcp) {
        this.isUseTcp = isUseTcp;
    }

    public int getTryUdpTimes() {
        return tryUdpTimes;
    }

    public void setTryUdpTimes(int tryUdpTimes) {
        this.tryUdpTimes = tryUdpTimes;
    }

    public boolean isChannelAlarmTypeEnable() {
        return channelAlarmTypeEnable;
    }

    public void setChannelAlarmTypeEnable(boolean channelAlarmTypeEnable) {
        this.channelAlarmTypeEnable = channelAlarmTypeEnable;
    }

    public boolean isRecordEnable() {
        return recordEnable;
    }

    public void setRecordEnable(boolean recordEnable) {
        this.recordEnable = recordEnable;
    }

    public boolean isDeleteSelect() {
        return isDeleteSelect;
    }

    public void setDeleteSelect(boolean deleteSelect) {
        isDeleteSelect = deleteSelect;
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

    public boolean isiConnectionChange() {
        return iConnectionChange;
    }

    public void setiConnectionChange(boolean iConnectionChange) {
        this.iConnectionChange = iConnectionChange;
    }

    public int getSecretType() {
        return secretType;
    }

    public void setSecretType(int SecretType) {
        this.secretType = SecretType;
    }

    public boolean isFind() {
        return isFind;
    }

    public void setFind(boolean find) {
        isFind = find;
    }

    public int getiCurConntype() {
        return iCurConntype;
    }

    public void setiCurConntype(int iCurConntype) {
        this.iCurConntype = iCurConntype;
    }

    /**
     * Static accessors for the class-wide default Port, not this Host's iPort. Calling setPort on
     * an existing Host leaves its own port unchanged.
     */
    public static int getPort() {
        return Port;
    }

    public static void setPort(int port) {
        Port = port;
    }

    /**
     * getIsPublic, isPublic, setIsPublic and setPublicStatus all read or write the same int field,
     * so either pair can be used.
     */
    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }


    public String getStrAddress() {
        return strAddress;
    }

    public void setStrAddress(String strAddress) {
        this.strAddress = strAddress;
    }

    public String getStrServerUsername() {
        return strServerUsername;
    }

    public void setStrServerUsername(String strServerUsername) {
        this.strServerUsername = strServerUsername;
    }

    public String getStrServerPassword() {
        return strServerPassword;
    }

    public void setStrServerPassword(String strServerPassword) {
        this.strServerPassword = strServerPassword;
    }

    /**
     * Returns the stored username, or the static Username when the stored value is null or empty,
     * which is what TextUtils.isEmpty tests. Example: with strUsername "" and Username "Admin"
     * this returns "Admin", and after Host.Username is reassigned the same Host returns the new
     * value.
     */
    public String getStrUsername() {
        return TextUtils.isEmpty(strUsername) ? Username : strUsername;
    }

    /**
     * Null or empty input is ignored and the previous value is kept, so this setter can never
     * clear the username. An empty stored value can only come from the full constructor.
     */
    public void setStrUsername(String strUsername) {
        if (!TextUtils.isEmpty(strUsername))
            this.strUsername = strUsername;
    }

    /**
     * Same fallback as getStrUsername: when the stored password is null or empty, the current
     * static Password is returned.
     */
    public String getStrPassword() {
        return TextUtils.isEmpty(strPassword) ? Password : strPassword;
    }

    /**
     * Like setStrUsername, null or empty input leaves the stored password unchanged.
     */
    public void setStrPassword(String strPassword) {
        if (!TextUtils.isEmpty(strPassword))
            this.strPassword = strPassword;
    }

    public String getStrIeVersion() {
        return strIeVersion;
    }

    public void setStrIeVersion(String strIeVersion) {
        this.strIeVersion = strIeVersion;
    }

    public String getStrUIVersion() {
        return strUIVersion;
    }

    public void setStrUIVersion(String strUIVersion) {
        this.strUIVersion = strUIVersion;
    }

    public String getStrWGVersion() {
        return strWGVersion;
    }

    public void setStrWGVersion(String strWGVersion) {
        this.strWGVersion = strWGVersion;
    }

    public int getDevPMValue() {
        return devPMValue;
    }

    public void setDevPMValue(int devPMValue) {
        this.devPMValue = devPMValue;
    }

    public int getIeType() {
        return ieType;
    }

    public void setIeType(int ieType) {
        this.ieType = ieType;
    }

    public int getUiType() {
        return uiType;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public int getWgType() {
        return wgType;
    }

    public void setWgType(int wgType) {
        this.wgType = wgType;
    }

    public boolean isLatestVersion() {
        return isLatestVersion;
    }

    public void setLatestVersion(boolean latestVersion) {
        isLatestVersion = latestVersion;
    }

    /**
     * Writes the count alone without touching extDevInfos, so afterwards the count and the list
     * size can differ until setExtDevInfos is called.
     */
    public void setiExtDevCount(int iExtDevCount) {
        this.iExtDevCount = iExtDevCount;
    }

    public int getLightEnable() {
        return lightEnable;
    }

    public void setLightEnable(int lightEnable) {
        this.lightEnable = lightEnable;
    }

    public String getWgVersion() {
        return wgVersion;
    }

    public void setWgVersion(String wgVersion) {
        this.wgVersion = wgVersion;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public boolean isFavouriteChoose() {
        return isFavouriteChoose;
    }

    public void setFavouriteChoose(boolean favouriteChoose) {
        isFavouriteChoose = favouriteChoose;
    }

    public int getiClickNum() {
        return iClickNum;
    }

    public void setiClickNum(int iClickNum) {
        this.iClickNum = iClickNum;
    }

    public int getiAppTypeId() {
        return iAppTypeId;
    }

    public void setiAppTypeId(int iAppTypeId) {
        this.iAppTypeId = iAppTypeId;
    }

    public String getStrAppType() {
        return strAppType;
    }

    public void setStrAppType(String strAppType) {
        this.strAppType = strAppType;
    }

    public String getStrId() {
        return strId;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public String getStrCaption() {
        return strCaption;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public String getStrQrcode() {
        return strQrcode;
    }

    public void setStrQrcode(String strQrcode) {
        this.strQrcode = strQrcode;
    }

    public int getiDevTypeId() {
        return iDevTypeId;
    }

    public void setiDevTypeId(int iDevTypeId) {
        this.iDevTypeId = iDevTypeId;
    }

    /**
     * Returns the int field, not a boolean; it returns the same value as getIsPublic.
     */
    public int isPublic() {
        return this.isPublic;
    }

    public void setPublicStatus(int isPublic) {
        this.isPublic = isPublic;
    }

    public String getStrDevTypeCaption() {
        return strDevTypeCaption;
    }

    public void setStrDevTypeCaption(String strDevTypeCaption) {
        this.strDevTypeCaption = strDevTypeCaption;
    }

    public String getStrOwnerId() {
        return strOwnerId;
    }

    public void setStrOwnerId(String strOwnerId) {
        this.strOwnerId = strOwnerId;
    }

    public String getStrProductId() {
        return strProductId;
    }

    public void setStrProductId(String strProductId) {
        this.strProductId = strProductId;
    }


    /**
     * @return iChannelCount
     * 也可以通过{@link Host#getChannels()} 的size得到通道数
     */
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

    public String getStrFuncList() {
        return strFuncList;
    }

    public void setStrFuncList(String strFuncList) {
        this.strFuncList = strFuncList;
    }

    /**
     * Returns the stored list itself. Adding or removing channels through it does not update
     * iChannelCount, which only setChannels resyncs.
     */
    public List<Channel> getChannels() {
        return channels;
    }


    /**
     * The argument must be non-null: size() is read right after the assignment to set
     * iChannelCount. For example, a list of 8 channels makes getiChannelCount() return 8.
     */
    public void setChannels(List<Channel> channels) {
        this.channels = channels;
        iChannelCount = channels.size();
    }


    public void setiConnType(int iConnType) {
        this.iConnType = iConnType;
    }

    public int getiConnType() {
        return iConnType;
    }

    public void setiSubConnType(int iSubConnType) {
        this.iSubConnType = iSubConnType;
    }


    public int getiSubConnType() {
        return iSubConnType;
    }

    /**
     * setAddress and getAddress use the same strAddress field as setStrAddress and getStrAddress.
     */
    public void setAddress(String strAddress) {
        this.strAddress = strAddress;
    }

    public String getAddress() {
        return strAddress;
    }

    /**
     * The ServerUsername and ServerPassword accessors here share their fields with the
     * StrServerUsername and StrServerPassword accessors above, with no extra checks.
     */
    public void setServerUsername(String strServerUsername) {
        this.strServerUsername = strServerUsername;
    }

    public String getServerUsername() {
        return strServerUsername;
    }

    public void setServerPassword(String strServerPassword) {
        this.strServerPassword = strServerPassword;
    }

    public String getServerPassword() {
        return strServerPassword;
    }

    /**
     * Same rule as setStrUsername: empty input is ignored. getUsername below applies the same
     * fallback to the static default.
     */
    public void setUsername(String strUsername) {
        if (!TextUtils.isEmpty(strUsername))
            this.strUsername = strUsername;
    }

    public String getUsername() {
        return TextUtils.isEmpty(strUsername) ? Username : strUsername;
    }

    /**
     * Same rule as setStrPassword, and getPassword returns the same value as getStrPassword.
     */
    public void setPassword(String strPassword) {
        if (!TextUtils.isEmpty(strPassword))
            this.strPassword = strPassword;
    }

    public String getPassword() {
        return TextUtils.isEmpty(strPassword) ? Password : strPassword;
    }

    public void setiPort(int iPort) {
        this.iPort = iPort;
    }

    public int getiPort() {
        return iPort;
    }

    public int getiAlarmOutCount() {
        return iAlarmOutCount;
    }

    public void setiAlarmOutCount(int iAlarmOutCount) {
        this.iAlarmOutCount = iAlarmOutCount;
    }

    public String getStrKernelVersion() {
        return strKernelVersion;
    }

    public void setStrKernelVersion(String strKernelVersion) {
        this.strKernelVersion = strKernelVersion;
    }


    public boolean isVcEnable() {
        return vcEnable;
    }

    public void setVcEnable(boolean vcEnable) {
        this.vcEnable = vcEnable;
    }

    public boolean isTalkEnable() {
        return talkEnable;
    }

    public void setTalkEnable(boolean talkEnable) {
        this.talkEnable = talkEnable;
    }

    /**
     * Same contract as setChannels: the list must be non-null, and iExtDevCount is recomputed from
     * its size, overriding any earlier setiExtDevCount value.
     */
    public void setExtDevInfos(List<ExternalDeviceInfo> extDevInfos) {
        this.extDevInfos = extDevInfos;
        iExtDevCount = extDevInfos.size();
    }

    /**
     * Returns the stored list itself, so changes made through it are not reflected in
     * iExtDevCount.
     */
    public List<ExternalDeviceInfo> getExtDevInfos() {
        return extDevInfos;
    }

    public int getiExtDevCount() {
        return iExtDevCount;
    }

    public boolean isNeedUpdate() {
        return isNeedUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        isNeedUpdate = needUpdate;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getStrAblity() {
        return strAblity;
    }

    /**
     * Stores the string as given, then always recomputes vcEnable from it, and sets talkEnable
     * only when a second field parses. Worked cases: "1:0" gives vcEnable true and talkEnable
     * false. "0" gives vcEnable false and leaves talkEnable as it was. null, "" or "   " gives
     * vcEnable true. "x:1" gives vcEnable false and talkEnable true. Parse errors are printed and
     * swallowed and are never thrown to the caller.
     */
    public void setStrAblity(String strAblity) {
        this.strAblity = strAblity;
        // Both temps start false, so any field that fails to parse counts as disabled for audio.
        // tempTalkEnable only reaches talkEnable when its parse succeeds.
        boolean tempAudioEnable = false, tempTalkEnable = false;
        // trim is used only for this blank test; the parses below see the untrimmed text.
        if (strAblity != null && !"".equals(strAblity.trim())) {
            if (strAblity.contains(":")) {
                // String.split drops trailing empty strings, so "1:" yields just ["1"] and
                // talkEnable is left untouched. Fields after the second, as in "1:1:0", are
                // ignored.
                String[] abilities = strAblity.split(":");
                if (abilities != null && abilities.length != 0) {
                    if (abilities[0] != null) {
                        try {
                            // Only exactly 1 enables audio; 2 or -1 parse fine but give false. An
                            // empty first field, as in ":1", throws NumberFormatException, which
                            // is caught, leaving audio off.
                            tempAudioEnable = (Integer.parseInt(abilities[0]) == 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (abilities.length >= 2) {
                        if (abilities[1] != null) {
                            try {
                                tempTalkEnable = (Integer.parseInt(abilities[1]) == 1);
                                // This is the only place in the method that writes talkEnable, so
                                // a missing or unparsable second field keeps its earlier value
                                // rather than resetting it.
                                talkEnable = tempTalkEnable;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                try {
                    // Without a colon the whole untrimmed string is parsed, so " 1" throws and is
                    // caught, and audio is reported as disabled.
                    tempAudioEnable = (Integer.parseInt(strAblity) == 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A null or blank ability string is treated as audio being available.
            tempAudioEnable = true;
        }
        // Runs on every path, so each call replaces vcEnable even when parsing failed.
        vcEnable = tempAudioEnable;
    }


    public List<Integer> getAuthority() {
        return authority;
    }

    public void setAuthority(List<Integer> authority) {
        this.authority = authority;
    }


    /**
     * Same field as isiConnectionChange and setiConnectionChange; both pairs are interchangeable.
     */
    public boolean isConnectionChange() {
        return iConnectionChange;
    }

    public void setConnectionChange(boolean connectionChange) {
        iConnectionChange = connectionChange;
    }

    public int getSmartIpcType() {
        return smartIpcType;
    }

    public void setSmartIpcType(int smartIpcType) {
        this.smartIpcType = smartIpcType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        // Reads fields directly, not through getters, so an empty username or password is shown as
        // stored instead of the static fallback. Lists print through their own toString, and
        // productKey, deviceName and isNeedReset are not included.
        return "Host{" +
                "iConnType=" + iConnType +
                ", strId='" + strId + '\'' +
                ", strCaption='" + strCaption + '\'' +
                ", strQrcode='" + strQrcode + '\'' +
                ", iDevTypeId=" + iDevTypeId +
                ", strDevTypeCaption='" + strDevTypeCaption + '\'' +
                ", strOwnerId='" + strOwnerId + '\'' +
                ", strProductId='" + strProductId + '\'' +
                ", iChannelCount=" + iChannelCount +
                ", iAlarmInCount=" + iAlarmInCount +
                ", iExtDevCount=" + iExtDevCount +
                ", strFuncList='" + strFuncList + '\'' +
                ", iClickNum=" + iClickNum +
                ", isPublic=" + isPublic +
                ", iAppTypeId=" + iAppTypeId +
                ", isOnline=" + isOnline +
                ", strAppType='" + strAppType + '\'' +
                ", vcEnable=" + vcEnable +
                ", talkEnable=" + talkEnable +
                ", channels=" + channels +
                ", extDevInfos=" + extDevInfos +
                ", isNeedUpdate=" + isNeedUpdate +
                ", wgVersion='" + wgVersion + '\'' +
                ", isChoose=" + isChoose +
                ", isFavouriteChoose=" + isFavouriteChoose +
                ", isNewWgProtocol=" + isNewWgProtocol +
                ", strAblity='" + strAblity + '\'' +
                ", iSubConnType=" + iSubConnType +
                ", strAddress='" + strAddress + '\'' +
                ", strServerUsername='" + strServerUsername + '\'' +
                ", strServerPassword='" + strServerPassword + '\'' +
                ", strUsername='" + strUsername + '\'' +
                ", strPassword='" + strPassword + '\'' +
                ", iPort=" + iPort +
                ", iAlarmOutCount=" + iAlarmOutCount +
                ", strKernelVersion='" + strKernelVersion + '\'' +
                ", lightEnable=" + lightEnable +
                ", authority=" + authority +
                ", devPMValue=" + devPMValue +
                ", strIeVersion='" + strIeVersion + '\'' +
                ", ieType=" + ieType +
                ", strUIVersion='" + strUIVersion + '\'' +
                ", uiType=" + uiType +
                ", strWGVersion='" + strWGVersion + '\'' +
                ", wgType=" + wgType +
                ", isLatestVersion=" + isLatestVersion +
                ", iCurConntype=" + iCurConntype +
                ", isFind=" + isFind +
                ", iConnectionChange=" + iConnectionChange +
                ", secretType=" + secretType +
                ", channelAudioSample=" + channelAudioSample +
                ", bit_per_sample=" + bit_per_sample +
                ", samples_per_sec=" + samples_per_sec +
                ", smartIpcType=" + smartIpcType +
                ", isDeleteSelect=" + isDeleteSelect +
                ", recordEnable=" + recordEnable +
                ", channelAlarmTypeEnable=" + channelAlarmTypeEnable +
                ", isUseTcp=" + isUseTcp +
                ", tryUdpTimes=" + tryUdpTimes +
                ", isFirstTcpLogonSuccess=" + isFirstTcpLogonSuccess +
                ", isSelect=" + isSelect +
                ", isOneHoleEnable=" + isOneHoleEnable +
                ", bindStatus=" + bindStatus +
                ", ownerCaption='" + ownerCaption + '\'' +
                ", isShare=" + isShare +
                ", isSynchronized=" + isSynchronized +
                ", serverId='" + serverId + '\'' +
                ", intelAlarmEnable=" + intelAlarmEnable +
                ", connectStatus=" + connectStatus +
                ", devOffLineReason='" + devOffLineReason + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", getChannelNameCount=" + getChannelNameCount +
                ", iUserCount=" + iUserCount +
                ", createTime=" + createTime +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // Reference identity short-circuits before any field is compared.
        if (this == o) return true;
        // instanceof rejects null and non-Host objects, but it accepts subclasses of Host.
        if (!(o instanceof Host)) return false;
        Host host = (Host) o;
        // Compares through the getters, so the credential fallbacks apply: a Host with an empty
        // stored username equals one holding the current static Username, all else equal. Lists
        // compare element by element through their elements' equals. isSelect, isShare,
        // isSynchronized, bindStatus, connectStatus, devOffLineReason and createTime are not
        // compared.
        return !(getiConnType() != host.getiConnType() ||
                getiDevTypeId() != host.getiDevTypeId() ||
                getiChannelCount() != host.getiChannelCount() ||
                getiAlarmInCount() != host.getiAlarmInCount() ||
                getiExtDevCount() != host.getiExtDevCount() ||
                getiClickNum() != host.getiClickNum() ||
                getIsPublic() != host.getIsPublic() ||
                getiAppTypeId() != host.getiAppTypeId() ||
                getIsOnline() != host.getIsOnline() ||
                isVcEnable() != host.isVcEnable() ||
                isTalkEnable() != host.isTalkEnable() ||
                isNeedUpdate() != host.isNeedUpdate() ||
                isChoose() != host.isChoose() ||
                isFavouriteChoose() != host.isFavouriteChoose() ||
                isNewWgProtocol() != host.isNewWgProtocol() ||
                getiSubConnType() != host.getiSubConnType() ||
                getiPort() != host.getiPort() ||
                getiAlarmOutCount() != host.getiAlarmOutCount() ||
                getLightEnable() != host.getLightEnable() ||
                getDevPMValue() != host.getDevPMValue() ||
                getIeType() != host.getIeType() ||
                getUiType() != host.getUiType() ||
                getWgType() != host.getWgType() ||
                isLatestVersion() != host.isLatestVersion() ||
                getiCurConntype() != host.getiCurConntype() ||
                isFind() != host.isFind() ||
                isiConnectionChange() != host.isiConnectionChange() ||
                getSecretType() != host.getSecretType() ||
                getChannelAudioSample() != host.getChannelAudioSample() ||
                getBit_per_sample() != host.getBit_per_sample() ||
                getSamples_per_sec() != host.getSamples_per_sec() ||
                getSmartIpcType() != host.getSmartIpcType() ||
                isDeleteSelect() != host.isDeleteSelect() ||
                isRecordEnable() != host.isRecordEnable() ||
                isChannelAlarmTypeEnable() != host.isChannelAlarmTypeEnable() ||
                getIsUseTcp() != host.getIsUseTcp() ||
                getTryUdpTimes() != host.getTryUdpTimes() ||
                isFirstTcpLogonSuccess() != host.isFirstTcpLogonSuccess() ||
                isOneHoleEnable() != host.isOneHoleEnable() ||
                isIntelAlarmEnable() != host.isIntelAlarmEnable() ||
                getGetChannelNameCount() != host.getGetChannelNameCount() ||
                getiUserCount() != host.getiUserCount() ||
                isNeedReset() != host.isNeedReset() ||
                !Objects.equals(getStrId(), host.getStrId()) ||
                !Objects.equals(getStrCaption(), host.getStrCaption()) ||
                !Objects.equals(getStrQrcode(), host.getStrQrcode()) ||
                !Objects.equals(getStrDevTypeCaption(), host.getStrDevTypeCaption()) ||
                !Objects.equals(getStrOwnerId(), host.getStrOwnerId()) ||
                !Objects.equals(getStrProductId(), host.getStrProductId()) ||
                !Objects.equals(getStrFuncList(), host.getStrFuncList()) ||
                !Objects.equals(getStrAppType(), host.getStrAppType()) ||
                !Objects.equals(getChannels(), host.getChannels()) ||
                !Objects.equals(getExtDevInfos(), host.getExtDevInfos()) ||
                !Objects.equals(getWgVersion(), host.getWgVersion()) ||
                !Objects.equals(getStrAblity(), host.getStrAblity()) ||
                !Objects.equals(getStrAddress(), host.getStrAddress()) ||
                !Objects.equals(getStrServerUsername(), host.getStrServerUsername()) ||
                !Objects.equals(getStrServerPassword(), host.getStrServerPassword()) ||
                !Objects.equals(getStrUsername(), host.getStrUsername()) ||
                !Objects.equals(getStrPassword(), host.getStrPassword()) ||
                !Objects.equals(getStrKernelVersion(), host.getStrKernelVersion()) ||
                !Objects.equals(getAuthority(), host.getAuthority()) ||
                !Objects.equals(getStrIeVersion(), host.getStrIeVersion()) ||
                !Objects.equals(getStrUIVersion(), host.getStrUIVersion()) ||
                !Objects.equals(getStrWGVersion(), host.getStrWGVersion()) ||
                !Objects.equals(getOwnerCaption(), host.getOwnerCaption()) ||
                !Objects.equals(getServerId(), host.getServerId()) ||
                !Objects.equals(getDeviceId(), host.getDeviceId()) ||
                !Objects.equals(getProductKey(), host.getProductKey()) ||
                !Objects.equals(getDeviceName(), host.getDeviceName()));
    }

    @Override
    public int hashCode() {
        // Hashes the same getters that equals compares, so equal Hosts get equal hashes. Since
        // these fields are mutable, a Host used as a HashMap key or HashSet element must not
        // change any compared field while it is stored, or lookups will miss it.
        return Objects.hash(getiConnType(), getStrId(), getStrCaption(), getStrQrcode(), getiDevTypeId(),
                getStrDevTypeCaption(), getStrOwnerId(), getStrProductId(), getiChannelCount(), getiAlarmInCount(),
                getiExtDevCount(), getStrFuncList(), getiClickNum(), getIsPublic(), getiAppTypeId(), getIsOnline(),
                getStrAppType(), isVcEnable(), isTalkEnable(), getChannels(), getExtDevInfos(), isNeedUpdate(),
                getWgVersion(), isChoose(), isFavouriteChoose(), isNewWgProtocol(), getStrAblity(), getiSubConnType(),
                getStrAddress(), getStrServerUsername(), getStrServerPassword(), getStrUsername(), getStrPassword(),
                getiPort(), getiAlarmOutCount(), getStrKernelVersion(), getLightEnable(), getAuthority(),
                getDevPMValue(), getStrIeVersion(), getIeType(), getStrUIVersion(), getUiType(), getStrWGVersion(),
                getWgType(), isLatestVersion(), getiCurConntype(), isFind(), isiConnectionChange(), getSecretType(),
                getChannelAudioSample(), getBit_per_sample(), getSamples_per_sec(), getSmartIpcType(), isDeleteSelect(),
                isRecordEnable(), isChannelAlarmTypeEnable(), getIsUseTcp(), getTryUdpTimes(), isFirstTcpLogonSuccess(),
                isOneHoleEnable(), getOwnerCaption(), getServerId(),
                isIntelAlarmEnable(), getDeviceId(),
                getGetChannelNameCount(), getiUserCount(), isNeedReset(), getProductKey(), getDeviceName());
    }

    /**
     * Static accessor for serialVersionUID; it always returns 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
