/*
 * Request body for checking whether a door-station call is still active: it carries only the
 * door-station device identifier and the call identifier, each held as a plain String.
 */
package com.dranonix.smartcommunity.push.bean;

/**
 * 说明：检查门口机呼叫是否有效 请求入参
 */
public class PushCallAliveInput {

    /**
     * 门口机设备编号（瑞捷：deviceCode，Dranonix：devId）
     */
    private String sDeviceId;

    /**
     * 呼叫 ID
     */
    private String sId;

    /**
     * The accessor names keep the field's leading s, so getsDeviceId and getsId are the spellings
     * any caller or reflection-based mapper must use.
     */
    public String getsDeviceId() {
        return sDeviceId;
    }

    public void setsDeviceId(String sDeviceId) {
        this.sDeviceId = sDeviceId;
    }

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }
}
