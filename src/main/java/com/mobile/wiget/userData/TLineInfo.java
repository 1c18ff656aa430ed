/*
 * Serializable record of a cPointNum count, a cClose value, and two 8-element int arrays x and y,
 * which the getters return by reference.
 */
package com.mobile.wiget.userData;

import java.io.Serializable;

public class TLineInfo implements Serializable {
    private int cPointNum;
    private int cClose;
    private int[] x = new int[8];
    private int[] y = new int[8];

    public int getcPointNum() {
        return cPointNum;
    }

    public int getcClose() {
        return cClose;
    }

    public int[] getX() {
        return x;
    }

    public int[] getY() {
        return y;
    }
}
