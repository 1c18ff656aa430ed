/*
 * Holds a timed recording setting: a type, an enable flag, a storage time and an array of
 * TaskSchedule entries. The fields are public and mirrored by getters and setters, and the array
 * is stored and returned by reference.
 */
package com.mobile.common.po;

public class ServerTimeRecordEnable {

    public int type;
    public int task_enable;
    public int storage_time;
    public TaskSchedule[] time_record;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTask_enable() {
        return task_enable;
    }

    public void setTask_enable(int task_enable) {
        this.task_enable = task_enable;
    }

    public int getStorage_time() {
        return storage_time;
    }

    public void setStorage_time(int storage_time) {
        this.storage_time = storage_time;
    }

    public TaskSchedule[] getTime_record() {
        return time_record;
    }

    public void setTime_record(TaskSchedule[] time_record) {
        this.time_record = time_record;
    }
}
