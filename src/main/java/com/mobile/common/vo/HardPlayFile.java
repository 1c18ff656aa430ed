/*
 * Serializable description of one recorded file: channel, type, size and file name, with start and
 * stop points each split into a date string and a time string.
 */
package com.mobile.common.vo;

import java.io.Serializable;

public class HardPlayFile implements Serializable {
    /**
     * Channel, type and file name have setters but no getters in this class, so outside code can
     * write them but not read them back.
     */
    private int m_iChannel;
    private int m_iType;
    private int m_iSize;
    private String m_strfilename;
    /**
     * The two start fields are public and can be read directly as well as through their getters,
     * while the stop fields are private.
     */
    public String m_strStartDate;
    public String m_strStartTime;
    private String m_strStopDate;
    private String m_strStopTime;

    public void setM_iChannel(int m_iChannel) {
        this.m_iChannel = m_iChannel;
    }

    public void setM_iType(int m_iType) {
        this.m_iType = m_iType;
    }

    public int getM_iSize() {
        return m_iSize;
    }

    public void setM_iSize(int m_iSize) {
        this.m_iSize = m_iSize;
    }

    public void setM_strfilename(String m_strfilename) {
        this.m_strfilename = m_strfilename;
    }

    public String getM_strStartDate() {
        return m_strStartDate;
    }

    public void setM_strStartDate(String m_strStartDate) {
        this.m_strStartDate = m_strStartDate;
    }

    public String getM_strStartTime() {
        return m_strStartTime;
    }

    public void setM_strStartTime(String m_strStartTime) {
        this.m_strStartTime = m_strStartTime;
    }

    public String getM_strStopDate() {
        return m_strStopDate;
    }

    public void setM_strStopDate(String m_strStopDate) {
        this.m_strStopDate = m_strStopDate;
    }

    public String getM_strStopTime() {
        return m_strStopTime;
    }

    public void setM_strStopTime(String m_strStopTime) {
        this.m_strStopTime = m_strStopTime;
    }
}
