/*
 * Holds the parameters of a request that handles a work order: an outer id plus a nested record
 * with the handling flag, description, handler person id, work order id and picture list. Each
 * property is a plain getter/setter pair with no checks, so unset strings and the list stay null
 * and enableHandle stays 0.
 */
package com.dranonix.smartcommunity.workorder.bean.web;

import java.util.List;

/**
 * 处理工单请求参数
 *
 */
public class WoHandleWorkOrderInputBean {

    public WoHandleWorkOrderInputBean() {
    }

    /**
     * Nested handling details; null until setCommunityWorkOrderHandleVo is called.
     */
    private CommunityWorkOrderHandleVoBean communityWorkOrderHandleVo;

    private String id;

    public CommunityWorkOrderHandleVoBean getCommunityWorkOrderHandleVo() {
        return communityWorkOrderHandleVo;
    }

    public void setCommunityWorkOrderHandleVo(CommunityWorkOrderHandleVoBean communityWorkOrderHandleVo) {
        this.communityWorkOrderHandleVo = communityWorkOrderHandleVo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public static class CommunityWorkOrderHandleVoBean {
        /**
         * Primitive int, so it reads 0 when never set rather than null.
         */
        private int enableHandle;
        private String handleDesc;
        private String personId;
        private String workOrderId;

        public int getEnableHandle() {
            return enableHandle;
        }

        public void setEnableHandle(int enableHandle) {
            this.enableHandle = enableHandle;
        }

        public String getHandleDesc() {
            return handleDesc;
        }

        public void setHandleDesc(String handleDesc) {
            this.handleDesc = handleDesc;
        }

        public String getPersonId() {
            return personId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public String getWorkOrderId() {
            return workOrderId;
        }

        public void setWorkOrderId(String workOrderId) {
            this.workOrderId = workOrderId;
        }

        /**
         * The setter stores the caller's list by reference without copying or checking it, so
         * later changes to that list show through here.
         */
        private List<String> handlePics;

        public List<String> getHandlePics() {
            return handlePics;
        }

        public void setHandlePics(List<String> handlePics) {
            this.handlePics = handlePics;
        }
    }
}
