/*
 * Response model for a "my data" request. BaseBean is parameterized with the nested
 * MineMyDataBean, which holds house and car counts, message and door status flags as ints, and a
 * list of per-house door status entries. The nested HouseDoorStatusBean pairs a house name and
 * string id with its own int door status. Every field is a plain getter/setter property, with no
 * validation or derived values.
 */
package com.dranonix.smartcommunity.mine.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

import java.util.List;

public class MineMyDataOutputBean extends BaseBean<MineMyDataOutputBean.MineMyDataBean> {
    public static class MineMyDataBean {
        private int houseCount;
        private int carCount;
        private int msgStatus;
        private int doorStatus;

        public int getHouseCount() {
            return houseCount;
        }

        public void setHouseCount(int houseCount) {
            this.houseCount = houseCount;
        }

        public int getMsgStatus() {
            return msgStatus;
        }

        public void setMsgStatus(int msgStatus) {
            this.msgStatus = msgStatus;
        }

        public int getCarCount() {
            return carCount;
        }

        public void setCarCount(int carCount) {
            this.carCount = carCount;
        }

        public int getDoorStatus() {
            return doorStatus;
        }

        public void setDoorStatus(int doorStatus) {
            this.doorStatus = doorStatus;
        }

        /**
         * Returns null until setHouseDoorStatus is called or the field is filled, because the list
         * field has no initializer.
         */
        public List<HouseDoorStatusBean> getHouseDoorStatus() {
            return houseDoorStatus;
        }

        public void setHouseDoorStatus(List<HouseDoorStatusBean> houseDoorStatus) {
            this.houseDoorStatus = houseDoorStatus;
        }

        private List<HouseDoorStatusBean> houseDoorStatus;

        public static class HouseDoorStatusBean {
            public String getHouseName() {
                return houseName;
            }

            public void setHouseName(String houseName) {
                this.houseName = houseName;
            }

            public int getDoorStatus() {
                return doorStatus;
            }

            public void setDoorStatus(int doorStatus) {
                this.doorStatus = doorStatus;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            private String houseName;
            /**
             * Per-entry door status, separate from the outer doorStatus field; the two are
             * independent ints and nothing here keeps them in agreement.
             */
            private int doorStatus;
            private String id;


        }
    }
}
