/*
 * Groups the enums whose int values are sent in request fields. Each constant carries an explicit
 * value that its getter returns, so the request depends on these numbers and not on ordinal or
 * declaration order. Each enum has a differently named getter.
 */
package com.dranonix.commonlib.web;

/**
 * @desc 功能描述：接口中使用的枚举值
 */
public class RequestEnum {

    /** 工单查询标志 */
    public enum QueryFlag {
        /**
         * Sent values are 0 for all, 1 for to-do and 2 for done.
         */
        AllQuiry(0), TodoQuery(1), DoneQuiry(2);

        private final int value;

        QueryFlag(int value) {
            this.value = value;
        }

        public int getQueryFlagValue() {
            return value;
        }
    }

    /** 工单查询角色 */
    public enum RoleFlag {
        /**
         * The role the work orders are queried as: 1 reporter, 2 dispatcher, 3 handler.
         */
        ReportRole(1), DispatchRole(2), HandlerRole(3);

        private final int value;

        RoleFlag(int value) {
            this.value = value;
        }

        public int getQueryRoleFlag() {
            return value;
        }
    }

    /** 工单完结状态 */
    public enum FinishFlag {
        /**
         * 0 means not finished and 1 means finished.
         */
        UNFINISHED(0), FINISHED(1);

        private final int value;

        FinishFlag(int value) {
            this.value = value;
        }

        public int getFinishFlag() {
            return value;
        }
    }

    /** 工单状态 */
    public enum WorkOrderType {
        /**
         * Lifecycle values from 1 to 4: waiting for dispatch, processing, processed, evaluated. No
         * value is 0.
         */
        WaitDispatch(1), Processing(2), ProcessSuccess(3), HaveEvaluation(4);

        private final int value;

        WorkOrderType(int value) {
            this.value = value;
        }

        public int getWorkOrderType() {
            return value;
        }
    }

    /** 工单处理结果 */
    public enum WorkOrderDealType {
        /**
         * 0 means not handled and 1 means handled.
         */
        UnDisposed(0), Disposed(1);

        private final int value;

        WorkOrderDealType(int value) {
            this.value = value;
        }

        public int getWorkOrderDealType() {
            return value;
        }
    }

    /** 房屋人员身份：业主 1，家属 2，租户 4 */
    public enum RoleType {
        /**
         * Owner is 1 and tenant is 4, the same codes as the personType strings in the login data,
         * where they are strings.
         */
        HouseOwner(1), HouseTenant(4);

        private final int value;

        RoleType(int value) {
            this.value = value;
        }

        public int getRoleType() {
            return value;
        }
    }

    /** 房屋/人员审核状态 */
    public enum AuditType {
        /**
         * 0 pending, 1 passed, 2 rejected. VehicleAuditType uses the same numbers but is a
         * separate type, so the two cannot be swapped.
         */
        AuditTypeAudit(0), AuditTypePass(1), AuditTypeReject(2);

        private final int value;

        AuditType(int value) {
            this.value = value;
        }

        public int getAuditType() {
            return value;
        }
    }

    /** 车辆审核状态 */
    public enum VehicleAuditType {
        AuditTypeAudit(0), AuditTypePass(1), AuditTypeReject(2);

        private final int value;

        VehicleAuditType(int value) {
            this.value = value;
        }

        public int getAuditType() {
            return value;
        }
    }

    /** 性别 */
    public enum SexType {
        /**
         * Man is 1 and Female is 2, so 0 is not a valid sex value.
         */
        Man(1), Female(2);

        private final int value;

        SexType(int value) {
            this.value = value;
        }

        public int getSex() {
            return value;
        }
    }
}
