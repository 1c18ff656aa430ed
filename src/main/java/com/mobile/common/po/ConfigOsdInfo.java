package com.mobile.common.po;

/**
 * Holds a caption as raw bytes in a public field, not as a String.
 */
public class ConfigOsdInfo {
    public byte[] caption_byte;
}
