/*
 * Carries the result of a login: the token, the account, the nickname, the avatar id and url, a
 * default quarter, and a map of quarters. Each quarter is a nested DefaultQuarterBean that
 * describes the user's identity in that quarter. Every field is a plain mutable property with no
 * validation or defaults, so any of them stays null until something sets it. Objects passed to the
 * setters are stored as given and returned as given.
 */
package com.dranonix.cbgusermoudle.bean;

import java.util.List;
import java.util.Map;

/**
 * @desc 功能描述：登录结果：token、账号信息、默认小区及用户所在的小区
 */
public class LoginBean {
    /**
     * Session token from the login response; it is kept here alongside the account data.
     */
    private String token;
    private String account;
    private String nickname;
    private String faceId;
    private String faceUrl;
    /**
     * The quarter the user starts in. It is a separate reference from the values of quarterMap, so
     * replacing one does not update the other.
     */
    private DefaultQuarterBean defaultQuarter;
    /**
     * Quarters keyed by a string, each with the user's identity there. The key format is whatever
     * the producer of this bean puts in; nothing here derives it.
     */
    private Map<String, DefaultQuarterBean> quarterMap;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public DefaultQuarterBean getDefaultQuarter() {
        return defaultQuarter;
    }

    public void setDefaultQuarter(DefaultQuarterBean defaultQuarter) {
        this.defaultQuarter = defaultQuarter;
    }

    public Map<String, DefaultQuarterBean> getQuarterMap() {
        return quarterMap;
    }

    public void setQuarterMap(Map<String, DefaultQuarterBean> quarterMap) {
        this.quarterMap = quarterMap;
    }

    /**
     * 用户在一个小区中的身份
     */
    public static class DefaultQuarterBean {
        /**
         * Code that identifies the quarter. quarterName is only its display text.
         */
        private String quarterCode;
        private String quarterName;
        /**
         * The user's person record within this quarter. One account can have a different personId
         * in each quarter of quarterMap.
         */
        private String personId;
        private String personName;
        /** 人员类型：1 业主，4 租户 */
        private String personType;
        /** 权限，如 notDoneEvent:orderAppoint（派单）、notDoneEvent:orderHandle（处理工单） */
        private List<String> stringPermissions;

        public String getQuarterCode() {
            return quarterCode;
        }

        public void setQuarterCode(String quarterCode) {
            this.quarterCode = quarterCode;
        }

        public String getQuarterName() {
            return quarterName;
        }

        public void setQuarterName(String quarterName) {
            this.quarterName = quarterName;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public String getPersonName() {
            return personName;
        }

        public void setPersonName(String personName) {
            this.personName = personName;
        }

        public String getPersonType() {
            return personType;
        }

        public void setPersonType(String personType) {
            this.personType = personType;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries changes this
         * bean's permissions.
         */
        public List<String> getStringPermissions() {
            return stringPermissions;
        }

        public void setStringPermissions(List<String> stringPermissions) {
            this.stringPermissions = stringPermissions;
        }
    }
}
