/*
 * Serializable channel entry with an id, a number iNum, a caption, a thumbnail path and an index;
 * id, iNum and caption can be read back, while thumbnail path and index only have setters.
 */
package com.mobile.datasdk.bean;

import java.io.Serializable;

public class Channel implements Serializable {
    private String strId;
    private int iNum;
    private String strCaption;
    private String strThumbnailPath;
    /**
     * Zero until setIndex is called.
     */
    private int index;

    public String getStrId() {
        return strId;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public int getiNum() {
        return iNum;
    }

    public void setiNum(int iNum) {
        this.iNum = iNum;
    }

    public String getStrCaption() {
        return strCaption;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public void setStrThumbnailPath(String strThumbnailPath) {
        this.strThumbnailPath = strThumbnailPath;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
