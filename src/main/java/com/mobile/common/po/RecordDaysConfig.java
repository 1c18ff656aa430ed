/*
 * Carries the result of a record-days query as a result code, a count, channel, channel type,
 * record type and file type, plus an array of RecordDaysInfo entries. The fields are public and
 * also have getters and setters, so both routes change the same state. toString renders the array
 * element by element.
 */
package com.mobile.common.po;

import java.util.Arrays;

public class RecordDaysConfig {
    public int result;
    public int count;
    public int channel;
    public int chan_type;
    public int record_type;
    public int file_type;
    /**
     * The setter keeps the caller's array and the getter returns that same array, so later edits
     * to it show through here; nothing ties its length to count.
     */
    public RecordDaysInfo[] recordDaysInfos;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getChan_type() {
        return chan_type;
    }

    public void setChan_type(int chan_type) {
        this.chan_type = chan_type;
    }

    public int getRecord_type() {
        return record_type;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }

    public int getFile_type() {
        return file_type;
    }

    public void setFile_type(int file_type) {
        this.file_type = file_type;
    }

    public RecordDaysInfo[] getRecordDaysInfos() {
        return recordDaysInfos;
    }

    public void setRecordDaysInfos(RecordDaysInfo[] recordDaysInfos) {
        this.recordDaysInfos = recordDaysInfos;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for an unset array instead of throwing.
        return "RecordDaysConfig{" +
                "result=" + result +
                ", count=" + count +
                ", channel=" + channel +
                ", chan_type=" + chan_type +
                ", record_type=" + record_type +
                ", file_type=" + file_type +
                ", recordDaysInfos=" + Arrays.toString(recordDaysInfos) +
                '}';
    }
}
