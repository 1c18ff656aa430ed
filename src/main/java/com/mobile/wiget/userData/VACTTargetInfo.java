/*
 * Serializable target record: an id, a flashcount, four edges usLeft, usTop, usRight and usBottom,
 * and a usDirection, each with a getter and setter that read and write the field directly.
 */
package com.mobile.wiget.userData;

import java.io.Serializable;

public class VACTTargetInfo implements Serializable {
    private int id;
    private int flashcount;
    /**
     * Edges are set independently with no check, so nothing keeps usLeft at or below usRight; a
     * box spanning x 10 to 50 is stored as usLeft 10 and usRight 50.
     */
    private int usLeft;
    private int usTop;
    private int usRight;
    private int usBottom;
    private int usDirection;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFlashcount() {
        return flashcount;
    }

    public void setFlashcount(int flashcount) {
        this.flashcount = flashcount;
    }

    public int getUsLeft() {
        return usLeft;
    }

    public void setUsLeft(int usLeft) {
        this.usLeft = usLeft;
    }

    public int getUsTop() {
        return usTop;
    }

    public void setUsTop(int usTop) {
        this.usTop = usTop;
    }

    public int getUsRight() {
        return usRight;
    }

    public void setUsRight(int usRight) {
        this.usRight = usRight;
    }

    public int getUsBottom() {
        return usBottom;
    }

    public void setUsBottom(int usBottom) {
        this.usBottom = usBottom;
    }

    public int getUsDirection() {
        return usDirection;
    }

    public void setUsDirection(int usDirection) {
        this.usDirection = usDirection;
    }
}
