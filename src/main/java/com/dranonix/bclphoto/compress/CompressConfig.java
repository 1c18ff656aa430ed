/*
 * Holds the target maximum size for compressed images, in bytes, with a default of 200 KB (204,800
 * bytes).
 */
package com.dranonix.bclphoto.compress;

/**
 * 图片压缩配置
 */
public class CompressConfig {

    /**
     * 压缩后图片的最大大小，单位 B。默认 200KB
     */
    private int maxSize = 200 * 1024;

    /**
     * Returns a new instance on each call, so changing one config does not affect another.
     */
    public static CompressConfig ofDefaultConfig() {
        return new CompressConfig();
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }
}
