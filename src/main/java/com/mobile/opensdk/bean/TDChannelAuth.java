/*
 * Serializable per-channel permission record: a channel number, a level and a parent id, a set of
 * int permission flags, audio sampling values and two boolean states. Every permission flag except
 * playback starts as the TDChannelNotSetAuth value from TDEnumeration.TDChannelAuthStatus, and
 * playback starts as TDChannelNoAuth. This lets callers tell an untouched flag from one that was
 * filled in. The accessors read and write the fields directly without validation.
 */
package com.mobile.opensdk.bean;

import java.io.Serializable;

/**
 * 通道权限描述
 */
public class TDChannelAuth implements Serializable {

	private int iNum;
	private int level;
	private String parentId;
	/**
	 * Each default is read from the enum's getValue() at construction, so the field holds the
	 * not-set code until a setter overwrites it. Comparing against that same value shows whether a
	 * different value was ever set.
	 */
	private int rmtRealplayAuth = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();  //实时预览权限
	private int rmtHardplayAuth = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();    //双码流权限（辅码流）
	private int rmtPtzcontrolAuth = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();    //远程云台控制权限
	private int rmtTalkAuth = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();     //远程对讲权限
	private int rmtFrontTalkAuth=TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();//前端语音对讲权限
	private int rmtVCAuth = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();    //远程监听权限
	/**
	 * Unlike the flags above, this one defaults to the no-permission code. A channel therefore
	 * lacks playback permission until a setter grants it, rather than having it merely unset.
	 */
	private int playbackOneHoleAuth = TDEnumeration.TDChannelAuthStatus.TDChannelNoAuth.getValue(); //远程音频对讲回放权限
    // 智能防盗权限
    private int alertPlanEnable = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();
    // 语音上传权限
    private int voiceUploadEnable = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();
    // 语音类型
    private int voiceType = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();
    //是否兼容套餐
    private int boxPackage = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();
    //摄像机智能布撤防状态
    private int alertPlanStatus = TDEnumeration.TDChannelAuthStatus.TDChannelNotSetAuth.getValue();

    // 对讲语音采样格式
    private int channelAudioSample;
    /**
     * bit_per_sample and samples_per_sec have no initializer and start at 0, unlike the permission
     * flags, so zero is also what an unfilled record reports.
     */
    private int bit_per_sample;
    private int samples_per_sec;

    // 是否可以点击
    private boolean isClickEnable;

    // 是否启用智能防盗告警
    private boolean enableIntelAlarm;

	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public int getiNum() {
		return iNum;
	}
	public void setiNum(int iNum) {
		this.iNum = iNum;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getRmtRealplayAuth() {
		return rmtRealplayAuth;
	}
	public void setRmtRealplayAuth(int rmtRealplayAuth) {
		this.rmtRealplayAuth = rmtRealplayAuth;
	}
	public int getRmtHardplayAuth() {
		return rmtHardplayAuth;
	}
	public void setRmtHardplayAuth(int rmtHardplayAuth) {
		this.rmtHardplayAuth = rmtHardplayAuth;
	}
	public int getRmtPtzcontrolAuth() {
		return rmtPtzcontrolAuth;
	}
	public void setRmtPtzcontrolAuth(int rmtPtzcontrolAuth) {
		this.rmtPtzcontrolAuth = rmtPtzcontrolAuth;
	}
	public int getRmtTalkAuth() {
		return rmtTalkAuth;
	}
	public void setRmtTalkAuth(int rmtTalkAuth) {
		this.rmtTalkAuth = rmtTalkAuth;
	}
	public int getRmtFrontTalkAuth() {
		return rmtFrontTalkAuth;
	}
	public void setRmtFrontTalkAuth(int rmtFrontTalkAuth) {
		this.rmtFrontTalkAuth = rmtFrontTalkAuth;
	}
	public int getRmtVCAuth() {
		return rmtVCAuth;
	}
	public void setRmtVCAuth(int rmtVCAuth) {
		this.rmtVCAuth = rmtVCAuth;
	}
	/**
	 * Returns the flag that starts as the no-permission code, unchanged until
	 * setPlaybackOneHoleAuth is called.
	 */
	public int getPlaybackOneHoleAuth() {
		return playbackOneHoleAuth;
	}
	public void setPlaybackOneHoleAuth(int playbackOneHoleAuth) {
		this.playbackOneHoleAuth = playbackOneHoleAuth;
	}
    public int getAlertPlanEnable() {
        return alertPlanEnable;
    }

    public void setAlertPlanEnable(int alertPlanEnable) {
        this.alertPlanEnable = alertPlanEnable;
    }
    public int getVoiceUploadEnable() {
        return voiceUploadEnable;
    }

    public void setVoiceUploadEnable(int voiceUploadEnable) {
        this.voiceUploadEnable = voiceUploadEnable;
    }
    public int getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(int voiceType) {
        this.voiceType = voiceType;
    }
    public int getBoxPackage() {
        return boxPackage;
    }

    public void setBoxPackage(int boxPackage) {
        this.boxPackage = boxPackage;
    }
    public int getAlertPlanStatus() {
        return alertPlanStatus;
    }

    public void setAlertPlanStatus(int alertPlanStatus) {
        this.alertPlanStatus = alertPlanStatus;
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

    /**
     * The getter is named isClickEnable and the setter setClickEnable, so bean tools that derive
     * property names from accessors see a property called clickEnable rather than the field name.
     */
    public boolean isClickEnable() {
        return isClickEnable;
    }

    public void setClickEnable(boolean clickEnable) {
        isClickEnable = clickEnable;
    }

    /**
     * enableIntelAlarm is a boolean kept apart from the int alertPlanEnable flag, and setting one
     * does not change the other.
     */
    public boolean isEnableIntelAlarm() {
        return enableIntelAlarm;
    }

    public void setEnableIntelAlarm(boolean enableIntelAlarm) {
        this.enableIntelAlarm = enableIntelAlarm;
    }
}
