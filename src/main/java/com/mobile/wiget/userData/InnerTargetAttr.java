/*
 * Holds a usCount and 16 VACTTargetAttr slots that start null; getVACTTargetAttr returns the array
 * itself.
 */
package com.mobile.wiget.userData;

import java.io.Serializable;

public class InnerTargetAttr implements Serializable {
    private int usCount;
    private VACTTargetAttr[] vactTargetAttrs = new VACTTargetAttr[16];

    public int getUsCount() {
        return usCount;
    }

    public VACTTargetAttr[] getVACTTargetAttr() {
        return vactTargetAttrs;
    }
}
