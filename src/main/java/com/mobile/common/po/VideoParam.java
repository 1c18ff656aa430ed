/*
 * Serializable holder for four integer picture settings, iVideoBrightness, iVideoChroma,
 * iVideoConrtas and iVideoSaturability, whose getters and setters read and write the fields
 * directly and store any int value as given.
 */
package com.mobile.common.po;

import java.io.Serializable;

public class VideoParam implements Serializable {
    /**
     * No constructor sets these, so all four start at zero.
     */
    private int iVideoBrightness;
    private int iVideoChroma;
    private int iVideoConrtas;
    private int iVideoSaturability;

    public int getiVideoBrightness() {
        return iVideoBrightness;
    }

    public void setiVideoBrightness(int iVideoBrightness) {
        this.iVideoBrightness = iVideoBrightness;
    }

    public int getiVideoChroma() {
        return iVideoChroma;
    }

    public void setiVideoChroma(int iVideoChroma) {
        this.iVideoChroma = iVideoChroma;
    }

    public int getiVideoConrtas() {
        return iVideoConrtas;
    }

    public void setiVideoConrtas(int iVideoConrtas) {
        this.iVideoConrtas = iVideoConrtas;
    }

    public int getiVideoSaturability() {
        return iVideoSaturability;
    }

    public void setiVideoSaturability(int iVideoSaturability) {
        this.iVideoSaturability = iVideoSaturability;
    }
}
