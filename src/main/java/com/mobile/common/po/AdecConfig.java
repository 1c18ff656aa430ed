/*
 * Groups audio decoding settings for a channel range: a start channel and channel count, a single
 * channel, sample rate, audio channel count and bits per sample, plus a result code. Each field is
 * a plain int with a matching getter and setter, and values are stored as given, so any range rule
 * must be kept by the caller.
 */
package com.mobile.common.po;

public class AdecConfig {
    private int chnStart;
    private int chnNum;
    private int chn;
    private int samplesPerSec;
    private int aChannels;
    private int bitsPerSample;
    private int result;
    public int getChnStart() {
        return chnStart;
    }
    public void setChnStart(int chnStart) {
        this.chnStart = chnStart;
    }
    public int getChnNum() {
        return chnNum;
    }
    public void setChnNum(int chnNum) {
        this.chnNum = chnNum;
    }
    public int getChn() {
        return chn;
    }
    public void setChn(int chn) {
        this.chn = chn;
    }
    public int getSamplesPerSec() {
        return samplesPerSec;
    }
    public void setSamplesPerSec(int samplesPerSec) {
        this.samplesPerSec = samplesPerSec;
    }
    public int getaChannels() {
        return aChannels;
    }
    public void setaChannels(int aChannels) {
        this.aChannels = aChannels;
    }
    public int getBitsPerSample() {
        return bitsPerSample;
    }
    public void setBitsPerSample(int bitsPerSample) {
        this.bitsPerSample = bitsPerSample;
    }
    public int getResult() {
        return result;
    }
    public void setResult(int result) {
        this.result = result;
    }
    
}
