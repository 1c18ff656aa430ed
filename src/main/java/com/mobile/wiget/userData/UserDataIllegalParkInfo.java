/*
 * Serializable record of a usPointNum and two 16-element int arrays x and y, which the getters
 * return by reference.
 */
package com.mobile.wiget.userData;

import java.io.Serializable;

public class UserDataIllegalParkInfo implements Serializable {
    private int usPointNum;
    private int[] x = new int[16];
    private int[] y = new int[16];

    public int getUsPointNum() {
        return usPointNum;
    }

    public int[] getX() {
        return x;
    }

    public int[] getY() {
        return y;
    }
}
