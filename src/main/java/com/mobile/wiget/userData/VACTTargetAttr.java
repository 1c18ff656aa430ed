/*
 * Serializable record of an iTargetId and a 32-element iValue array, which the getter returns by
 * reference.
 */
package com.mobile.wiget.userData;

import java.io.Serializable;

public class VACTTargetAttr implements Serializable {
    private int iTargetId;
    private int[] iValue = new int[32];

    public int getiTargetId() {
        return iTargetId;
    }

    public int[] getiValue() {
        return iValue;
    }
}
