/*
 * Serializable pairing of one VACTTargetAttr with one VACTTargetInfo, both null until set; the
 * getters return the stored objects, so changes made through them show up here.
 */
package com.mobile.wiget.userData;

import java.io.Serializable;

public class InnerTarget implements Serializable {
    private VACTTargetAttr vactTargetAttr;
    private VACTTargetInfo vactTargetInfo;

    public VACTTargetAttr getVactTargetAttr() {
        return vactTargetAttr;
    }

    public void setVactTargetAttr(VACTTargetAttr vactTargetAttr) {
        this.vactTargetAttr = vactTargetAttr;
    }

    public VACTTargetInfo getVactTargetInfo() {
        return vactTargetInfo;
    }

    public void setVactTargetInfo(VACTTargetInfo vactTargetInfo) {
        this.vactTargetInfo = vactTargetInfo;
    }
}
