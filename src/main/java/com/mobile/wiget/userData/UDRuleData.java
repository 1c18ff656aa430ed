/*
 * Serializable rule record of cRuleNo, cVcaType, cOsd and cLineNum ints plus 64 TLineInfo slots;
 * every field only has a getter, and the array starts full of nulls.
 */
package com.mobile.wiget.userData;

import java.io.Serializable;

public class UDRuleData implements Serializable {
    private int cRuleNo;
    private int cVcaType;
    private int cOsd;
    private int cLineNum;
    private TLineInfo[] tLineInfos = new TLineInfo[64];

    public int getcRuleNo() {
        return cRuleNo;
    }

    public int getcVcaType() {
        return cVcaType;
    }

    public int getcOsd() {
        return cOsd;
    }

    public int getcLineNum() {
        return cLineNum;
    }

    public TLineInfo[] gettLineInfos() {
        return tLineInfos;
    }
}
