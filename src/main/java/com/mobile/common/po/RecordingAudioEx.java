/*
 * Describes one audio recording item in a list: a selection flag, what is being done with it and
 * its progress, its id, name and URL, an optional new name, FTP user and password, file size and
 * channels. It implements Serializable, and every field is a primitive, a String or an int array,
 * so the whole object can be serialized. All members are plain getters and setters with no checks.
 */
package com.mobile.common.po;

import java.io.Serializable;

public class RecordingAudioEx implements Serializable {
    private boolean isSelect;
    /**
     * The setter accepts any int, not only the three codes listed in the comment.
     */
    private int recordingType;// 0:播放 1:下载 2 下载ftp
    /**
     * No range or scale is enforced here; the caller decides what the number means.
     */
    private int progress;

    private int audioId;
    private String audioName;
    private String audioUrl;
    private String newName;
    private String ftpUname;
    private String ftpPwd;
    private int fileSize;
    /**
     * Kept apart from channels; nothing keeps it equal to channels.length.
     */
    private int chanNum;
    private int[] channels;

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The boolean property is named select, so bean-style access uses isSelect and setSelect.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getRecordingType() {
        return recordingType;
    }

    public void setRecordingType(int recordingType) {
        this.recordingType = recordingType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public String getFtpUname() {
        return ftpUname;
    }

    public void setFtpUname(String ftpUname) {
        this.ftpUname = ftpUname;
    }

    public String getFtpPwd() {
        return ftpPwd;
    }

    public void setFtpPwd(String ftpPwd) {
        this.ftpPwd = ftpPwd;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getChanNum() {
        return chanNum;
    }

    public void setChanNum(int chanNum) {
        this.chanNum = chanNum;
    }

    public int[] getChannels() {
        return channels;
    }

    /**
     * Stores the caller's array by reference, not a copy.
     */
    public void setChannels(int[] channels) {
        this.channels = channels;
    }
}
