/*
 * Holds one device's permission and capability flags, each starting from the default declared
 * below, and is Serializable so the whole set can be passed around. Most flags are plain
 * getter/setter pairs. setStrAblity also decodes the raw ability string into vcEnable, talkEnable
 * and the other flags, at the positions given by TDEnumeration.TDAbilityIndex. Call order matters:
 * calling setStrAblity after the individual setters can overwrite them, and a setter called
 * afterwards overrides the decoded value. Flags whose position is absent from the string keep
 * whatever value they had before.
 */
package com.mobile.opensdk.bean;

import java.io.Serializable;

public class TDDeviceAuth implements Serializable{
    /**
     * Raw ability string exactly as last passed to setStrAblity, stored unchanged even when it is
     * blank or cannot be parsed.
     */
    private String strAblity;
    private boolean isAdminAuth;
    private String deviceId; //设备id
    /**
     * setStrAblity forces this to true for a null or blank ability string, and to (value == 1) for
     * a single number without colons.
     */
    private boolean vcEnable =true;        //true 表示可以获取合成通道,false 表示不可以获取合成通道
    private boolean talkEnable = true;    //true 表示可以对讲       ,false 表示不可以对讲
    private int secretType=-1;        // -1 表示由客户端配置; 0 表示开启话音加密; 1 表示关闭话音加密
    private boolean recordEnable = true;  //true 表示可以开启云录像  ,false 表示不可以开启云录像
    private boolean isNewWgProtocol = false;  //默认是旧的网关协议
    private boolean channelAlarmTypeEnable = false;  //default  not support channel and alarmType
    private boolean isOneHoleEnable;
    private boolean intelAlarmEnable;
    private boolean cloudUpdateEnable;
    /**
     * Stored as an int rather than a boolean; nothing in this class interprets its values.
     */
    private int lightEnable;
    /**
     * This flag and the next five stay false unless set directly or decoded by setStrAblity from
     * positions 3, 2, 4, 5, 6 and 7 respectively.
     */
    private boolean talkFrontGetEnable = false;
    private boolean authorityGetEnable = false;
    private boolean playbackOneHoleEnable = false;
    private boolean loginEcryptEnable = false;
    private boolean talkSampleEnable = false;
    private boolean newAbilityGetEnable = false;
    public boolean isAdminAuth() {
        return isAdminAuth;
    }
    public void setAdminAuth(boolean adminAuth) {
        isAdminAuth = adminAuth;
    }
    public int getLightEnable() {
        return lightEnable;
    }
    public void setLightEnable(int lightEnable) {
        this.lightEnable = lightEnable;
    }
    public String getStrAblity() {
        return strAblity;
    }
    /**
     * Backed by the public sdFormatEnable field below, which setStrAblity fills from position 9 of
     * a colon-separated ability string.
     */
    public boolean isSdFormatEnable() {
        return sdFormatEnable;
    }
    public void setSdFormatEnable(boolean sdFormatEnable) {
        this.sdFormatEnable = sdFormatEnable;
    }
    //wifi设备存储卡格式化
    public boolean sdFormatEnable = false;
    /**
     * Splits a colon-separated string. For each position that matches a TDAbilityIndex value, it
     * sets the matching flag to whether that field parses to a non-zero integer. Example:
     * '1:0:1:1:0:0:1:1:0:1' gives vcEnable true, talkEnable false, authorityGetEnable true,
     * talkFrontGetEnable true, playbackOneHoleEnable false, loginEcryptEnable false,
     * talkSampleEnable true, newAbilityGetEnable true and sdFormatEnable true; position 8 has no
     * constant and is ignored.
     */
    public void setStrAblity(String strAblity) {
        this.strAblity = strAblity;
        // 能力值为空时默认支持合成通道; 单个数值时 1 表示支持
        boolean intAbility=false;
        String indexChar;
        // Blankness is judged after trim, so '   ' takes the else branch just like null. The
        // untrimmed string is what gets parsed below.
        if(strAblity != null && !"".equals(strAblity.trim())){
            if(strAblity.contains(":")){
                // split drops trailing empty fields, so '1:0:' yields two entries and later
                // positions keep their prior values. An empty or non-numeric field in the middle
                // throws NumberFormatException out of this method, after the earlier positions
                // have already been applied.
                String[] strArray = strAblity.split(":");
                // Each index is compared against the enum values, so renumbering TDAbilityIndex
                // changes which field feeds which flag.
                for(int i=0;i<strArray.length;i++){
                    if(i==TDEnumeration.TDAbilityIndex.TD_ABILITY_VC_INDEX.getValue()){
                        indexChar = strArray[TDEnumeration.TDAbilityIndex.TD_ABILITY_VC_INDEX.getValue()];
                        vcEnable = Integer.parseInt(indexChar) != 0;
                    }else if(i == TDEnumeration.TDAbilityIndex.TD_ABILITY_TALK_INDEX.getValue()){
                        indexChar = strArray[TDEnumeration.TDAbilityIndex.TD_ABILITY_TALK_INDEX.getValue()];
                        talkEnable = Integer.parseInt(indexChar) != 0;
                    }else if(i == TDEnumeration.TDAbilityIndex.TD_ABILITY_AUTHORITY_INDEX.getValue()){
                        indexChar = strArray[TDEnumeration.TDAbilityIndex.TD_ABILITY_AUTHORITY_INDEX.getValue()];
                        authorityGetEnable = Integer.parseInt(indexChar) != 0;
                    }else if(i == TDEnumeration.TDAbilityIndex.TD_ABILITY_TALK_FRONT_INDEX.getValue()){
                        indexChar = strArray[TDEnumeration.TDAbilityIndex.TD_ABILITY_TALK_FRONT_INDEX.getValue()];
                        talkFrontGetEnable = Integer.parseInt(indexChar) != 0;
                    }else if(i == TDEnumeration.TDAbilityIndex.TD_ABILITY_PLAYBACK_ONEHOLE_INDEX.getValue()){
                        indexChar = strArray[TDEnumeration.TDAbilityIndex.TD_ABILITY_PLAYBACK_ONEHOLE_INDEX.getValue()];
                        playbackOneHoleEnable = Integer.parseInt(indexChar) != 0;
                    }else if(i == TDEnumeration.TDAbilityIndex.TD_ABILITY_LOGIN_ECRYPT_INDEX.getValue()){
                        indexChar = strArray[TDEnumeration.TDAbilityIndex.TD_ABILITY_LOGIN_ECRYPT_INDEX.getValue()];
                        loginEcryptEnable = Integer.parseInt(indexChar) != 0;
                    }else if(i == TDEnumeration.TDAbilityIndex.TD_ABILITY_TALK_SAMPLE_INDEX.getValue()){
                        indexChar = strArray[TDEnumeration.TDAbilityIndex.TD_ABILITY_TALK_SAMPLE_INDEX.getValue()];
                        talkSampleEnable = Integer.parseInt(indexChar) != 0;
                    }else if(i == TDEnumeration.TDAbilityIndex.TD_ABILITY_NEW_ABILITY_INDEX.getValue()){
                        indexChar = strArray[TDEnumeration.TDAbilityIndex.TD_ABILITY_NEW_ABILITY_INDEX.getValue()];
                        newAbilityGetEnable = Integer.parseInt(indexChar) != 0;
                    }else if(i == TDEnumeration.TDAbilityIndex.TD_ABILITY_WIFI_SDCARD_INDEX.getValue()){
                        indexChar = strArray[TDEnumeration.TDAbilityIndex.TD_ABILITY_WIFI_SDCARD_INDEX.getValue()];
                        sdFormatEnable = Integer.parseInt(indexChar) != 0;
                    }
                }
                // Copies vcEnable so that the shared assignment after the branches keeps the value
                // decoded from position 0, or the prior value when the split yields no fields at
                // all.
                intAbility = vcEnable;
            }else{
                // Without a colon the whole string is read as one number, and only exactly 1
                // enables the composite channel; '2' or '0' give false.
                try{
                    intAbility = Integer.parseInt(strAblity) == 1;
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }else{
            intAbility = true;
        }
        // Only vcEnable is written on every path; the other flags change only in the colon branch.
        vcEnable=intAbility;
    }

    public boolean isTalkFrontGetEnable() {
        return talkFrontGetEnable;
    }

    public void setTalkFrontGetEnable(boolean talkFrontGetEnable) {
        this.talkFrontGetEnable = talkFrontGetEnable;
    }

    public boolean isAuthorityGetEnable() {
        return authorityGetEnable;
    }

    public void setAuthorityGetEnable(boolean authorityGetEnable) {
        this.authorityGetEnable = authorityGetEnable;
    }

    public boolean isPlaybackOneHoleEnable() {
        return playbackOneHoleEnable;
    }

    public void setPlaybackOneHoleEnable(boolean playbackOneHoleEnable) {
        this.playbackOneHoleEnable = playbackOneHoleEnable;
    }

    public boolean isLoginEcryptEnable() {
        return loginEcryptEnable;
    }

    public void setLoginEcryptEnable(boolean loginEcryptEnable) {
        this.loginEcryptEnable = loginEcryptEnable;
    }

    public boolean isNewAbilityGetEnable() {
        return newAbilityGetEnable;
    }

    public void setNewAbilityGetEnable(boolean newAbilityGetEnable) {
        this.newAbilityGetEnable = newAbilityGetEnable;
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

    public int getSecretType() {
        return secretType;
    }

    public void setSecretType(int secretType) {
        this.secretType = secretType;
    }

    public boolean isTalkSampleEnable() {
        return talkSampleEnable;
    }

    public void setTalkSampleEnable(boolean talkSampleEnable) {
        this.talkSampleEnable = talkSampleEnable;
    }

    public boolean isRecordEnable() {
        return recordEnable;
    }

    public void setRecordEnable(boolean recordEnable) {
        this.recordEnable = recordEnable;
    }

    public boolean isNewWgProtocol() {
        return isNewWgProtocol;
    }

    public void setNewWgProtocol(boolean newWgProtocol) {
        this.isNewWgProtocol = newWgProtocol;
    }

    public boolean isChannelAlarmTypeEnable() {
        return channelAlarmTypeEnable;
    }

    public void setChannelAlarmTypeEnable(boolean channelAlarmTypeEnable) {
        this.channelAlarmTypeEnable = channelAlarmTypeEnable;
    }

    public boolean isOneHoleEnable() {
        return isOneHoleEnable;
    }

    public void setOneHoleEnable(boolean oneHoleEnable) {
        isOneHoleEnable = oneHoleEnable;
    }

    public boolean isIntelAlarmEnable() {
        return intelAlarmEnable;
    }

    public void setIntelAlarmEnable(boolean intelAlarmEnable) {
        this.intelAlarmEnable = intelAlarmEnable;
    }

    public boolean isCloudUpdateEnable() {
        return cloudUpdateEnable;
    }

    public void setCloudUpdateEnable(boolean cloudUpdateEnable) {
        this.cloudUpdateEnable = cloudUpdateEnable;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The output omits cloudUpdateEnable and sdFormatEnable, so read those through their getters
     * when inspecting logs.
     */
    @Override
    public String toString() {
        return "TDDeviceAuth{" +
                "strAblity='" + strAblity + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", vcEnable=" + vcEnable +
                ", talkEnable=" + talkEnable +
                ", secretType=" + secretType +
                ", recordEnable=" + recordEnable +
                ", isNewWgProtocol=" + isNewWgProtocol +
                ", channelAlarmTypeEnable=" + channelAlarmTypeEnable +
                ", isOneHoleEnable=" + isOneHoleEnable +
                ", intelAlarmEnable=" + intelAlarmEnable +
                ", lightEnable=" + lightEnable +
                ", talkFrontGetEnable=" + talkFrontGetEnable +
                ", authorityGetEnable=" + authorityGetEnable +
                ", playbackOneHoleEnable=" + playbackOneHoleEnable +
                ", loginEcryptEnable=" + loginEcryptEnable +
                ", talkSampleEnable=" + talkSampleEnable +
                ", newAbilityGetEnable=" + newAbilityGetEnable +
                ", isAdminAuth=" + isAdminAuth +
                '}';
    }
}
