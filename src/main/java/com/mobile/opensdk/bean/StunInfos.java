/*
 * Keeps an array of STUN entries, which starts as eight null slots, beside an iCount field that is
 * set separately. setStunInfo can swap in an array of any size, so this class does not link iCount
 * to the array length.
 */
package com.mobile.opensdk.bean;

public class StunInfos {

    private StunInfo[] stunInfo = new StunInfo[8];

    private int iCount;

    public StunInfo[] getStunInfo() {
        return stunInfo;
    }

    public void setStunInfo(StunInfo[] stunInfo) {
        this.stunInfo = stunInfo;
    }

    public int getiCount() {
        return iCount;
    }

    public void setiCount(int iCount) {
        this.iCount = iCount;
    }
}
