/*
 * Holds the photo module's shared constants: the cache folder name, enums for how a photo is taken
 * and where it comes from, and a static cache directory path.
 */
package com.dranonix.bclphoto;

/** BCLPhoto 内部使用常量 */
public class BCLPhotoConstant {
    /**
     * 缓存目录名称
     */
    public static final String CACHE_DIR_NAME = "bclphoto";
    /**
     * 拍照类型
     */
    public enum TakePhotoType {
        /**
         * 拍照
         */
        TakePhoto,
        /**
         * 录像
         */
        TakeVideo,
        /**
         * 以自定义相机拍照或录像
         */
        CustomCamera,
    }

    /**
     * 选择照片时，照片来源类型
     */
    public enum PhotoSourceType {
        /**
         * 照片来源为摄像头
         */
        FromCamera,
        /**
         * 照片来源于相冊
         */
        FromPhotoLib,
        /**
         * 取消选择照片
         */
        CancelSelect,
    }

    /**
     * 缓存目录
     */
    static String cacheDir;

    /**
     * Overwrites the one static path shared by all callers, so the last call wins; the value is
     * stored unchecked.
     */
    public static void setCacheDir(String cacheDir){
        BCLPhotoConstant.cacheDir = cacheDir;
    }
}
