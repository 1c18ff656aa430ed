/*
 * Holds a usCount and 16 VACTTargetInfo slots that start null; getVactTargetInfos returns the
 * array itself.
 */
package com.mobile.wiget.userData;

import java.io.Serializable;

public class InnerTargetVca implements Serializable {
    private int usCount;
    private VACTTargetInfo[] vactTargetInfos = new VACTTargetInfo[16];

    public int getUsCount() {
        return usCount;
    }

    public VACTTargetInfo[] getVactTargetInfos() {
        return vactTargetInfos;
    }
}
