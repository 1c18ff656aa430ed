/*
 * Carries an int door status and a string id, the request bean that
 * MinePageContract.Model.receiveHouseDoorCallSwitch sends.
 */
package com.dranonix.smartcommunity.mine.bean.web;

public class MineReceiveHouseDoorCallInputBean {
    public int getDoorStatus() {
        return doorStatus;
    }

    public void setDoorStatus(int doorStatus) {
        this.doorStatus = doorStatus;
    }

    private int doorStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;
}
