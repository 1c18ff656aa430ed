package com.mobile.common.po;

import java.io.Serializable;

/**
 * Serializable description of a face library: id, name and text. The id is a boxed Integer, so it
 * may stay null when never set.
 */
public class FaceLibraryInfo implements Serializable {
    private Integer libId;
    private String libName;
    private String libText;

    public void setLibId(Integer libId) {
        this.libId = libId;
    }

    public void setLibName(String libName) {
        this.libName = libName;
    }

    public void setLibText(String libText) {
        this.libText = libText;
    }
}
