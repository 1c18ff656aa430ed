/*
 * Holds the extra parameters of a push message. alarmType tells which kind of message arrived.
 * businessParameters is a nested JSON string rather than an object, so it must be parsed a second
 * time into BusinessParametersBean. That inner bean mixes fields used by notice messages (title
 * and relation id) with fields used by door-station calls (device and call ids, stream-server
 * details and SIP account). The SIP-related fields are the only settable ones, so their parsed
 * values can be replaced after the payload is read.
 */
package com.dranonix.smartcommunity.push.bean;

/**
 * 说明：推送消息的扩展参数 {"alarmType","alarmContent","alarmTime","businessParameters"（JSON 字符串）}
 */
public class PushExtParamBean {

    /**
     * 消息类型：RUI_JIE_CALL、Dranonix_CALL、WORK_ORDER_MSG、COMMUNITY_AUDIT_MSG、COMMUNITY_MSG
     */
    private String alarmType;
    private String alarmContent;
    private String alarmTime;
    /**
     * Kept as raw text: parsing the outer message does not fill BusinessParametersBean, which
     * needs its own parse of this string.
     */
    private String businessParameters;

    public String getAlarmType() {
        return alarmType;
    }

    public String getAlarmContent() {
        return alarmContent;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public String getBusinessParameters() {
        return businessParameters;
    }

    /**
     * 业务参数：消息（titleName、noticeRelationId）与门口机呼叫（设备、呼叫 ID、SIP / 流媒体服务器）
     */
    public static class BusinessParametersBean {
        private String titleName;
        private String noticeRelationId;
        /**
         * Two device-id fields coexist. Which one is filled depends on the call type, and
         * PushCallAliveInput's single sDeviceId takes whichever applies.
         */
        private String deviceCode;
        private String callId;
        private String devId;
        private String devSupId;
        private String clientSupId;
        private String clientSupIp;
        /**
         * The client stream-server port is an int, while the SIP port further down is a String, so
         * the two ports are read differently.
         */
        private int clientSupPort;
        private String domain;
        private String port;
        private String userName;
        private String password;
        private String communityId;
        private String personId;

        public String getTitleName() {
            return titleName;
        }

        public String getNoticeRelationId() {
            return noticeRelationId;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public String getCallId() {
            return callId;
        }

        public String getDevId() {
            return devId;
        }

        public String getDevSupId() {
            return devSupId;
        }

        public String getClientSupId() {
            return clientSupId;
        }

        public String getClientSupIp() {
            return clientSupIp;
        }

        public int getClientSupPort() {
            return clientSupPort;
        }

        public String getDomain() {
            return domain;
        }

        /**
         * The fields that have setters (domain, port, userName, password, communityId, personId)
         * are exactly the ones PushCallAliveOutput.CallAliveBean returns, so values from a
         * call-alive response can be written over the pushed ones.
         */
        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getCommunityId() {
            return communityId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        /**
         * personId can be set but has no getter in this class, so it can only be read back through
         * serialization.
         */
        public void setPersonId(String personId) {
            this.personId = personId;
        }
    }
}
