package com.mobile.common.po;

import java.io.Serializable;

public class ChannelCaption implements Serializable {
    private byte[] captionByte;

    public byte[] getCaptionByte() {
        return captionByte;
    }
}
