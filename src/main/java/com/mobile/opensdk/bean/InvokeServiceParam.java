/*
 * Bundles the values for a service invocation request: an alarm-push switch, an enable flag, a
 * type, an identifier and an iotId string, plus an untyped args payload. It only stores what the
 * caller sets and performs no checks.
 */
package com.mobile.opensdk.bean;

public class InvokeServiceParam {

    private String AlarmPushSwitch;
    private String Enable;
    private String Type;
    /**
     * Typed as Object, so any payload fits and readers must cast it to whatever type they expect.
     */
    private Object args;
    private String identifier;
    private String iotId;

    public String getAlarmPushSwitch() {
        return AlarmPushSwitch;
    }

    /**
     * The parameter differs from the capitalised field only in case, so the assignment needs no
     * this qualifier.
     */
    public void setAlarmPushSwitch(String alarmPushSwitch) {
        AlarmPushSwitch = alarmPushSwitch;
    }
    public String getEnable() {
        return Enable;
    }

    public void setEnable(String enable) {
        Enable = enable;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public Object getArgs() {
        return args;
    }

    public void setArgs(Object args) {
        this.args = args;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }
}
