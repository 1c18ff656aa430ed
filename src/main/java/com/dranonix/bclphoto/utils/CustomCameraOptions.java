/*
 * Parcelable bundle of settings for a custom capture screen: background image, tip text, crop flag
 * and aspect ratio, a request id, compression size and face detection. It is written to and read
 * from a Parcel field by field, so the Parcel constructor and writeToParcel must list the fields
 * in the same order and with the same types.
 */
package com.dranonix.bclphoto.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 自定义相机（人脸拍摄）的参数
 */
public class CustomCameraOptions implements Parcelable {

    private int bgResourceId = -1;      //拍摄界面的背景图片
    private String tipText;             //拍摄界面的提示
    private boolean needCrop;           //拍照或选择图片后是否裁剪
    private int cropAspectRatioX;       //裁剪比例 X
    private int cropAspectRatioY;       //裁剪比例 Y
    private String requestId;           //发起拍摄的 BCLPhoto 标识
    /**
     * This size is in KB, unlike CompressConfig's maxSize, which is in bytes; e.g. 200 here equals
     * 204,800 there.
     */
    private int compressImageSize = -1; //压缩后的最大大小，单位 KB。不压缩：-1
    private boolean detectFace;         //是否检测人脸

    public CustomCameraOptions() {
    }

    /**
     * Reads fields in writeToParcel's order; any mismatch would shift every later field.
     */
    protected CustomCameraOptions(Parcel in) {
        bgResourceId = in.readInt();
        tipText = in.readString();
        // Booleans are stored as a single byte, 1 or 0, and any non-zero byte reads back as true.
        needCrop = in.readByte() != 0;
        cropAspectRatioX = in.readInt();
        cropAspectRatioY = in.readInt();
        requestId = in.readString();
        compressImageSize = in.readInt();
        detectFace = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bgResourceId);
        dest.writeString(tipText);
        dest.writeByte((byte) (needCrop ? 1 : 0));
        dest.writeInt(cropAspectRatioX);
        dest.writeInt(cropAspectRatioY);
        dest.writeString(requestId);
        dest.writeInt(compressImageSize);
        dest.writeByte((byte) (detectFace ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because the contents include no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR so the system can rebuild instances and typed
     * arrays.
     */
    public static final Creator<CustomCameraOptions> CREATOR = new Creator<CustomCameraOptions>() {
        @Override
        public CustomCameraOptions createFromParcel(Parcel in) {
            return new CustomCameraOptions(in);
        }

        @Override
        public CustomCameraOptions[] newArray(int size) {
            return new CustomCameraOptions[size];
        }
    };

    public int getBgResourceId() {
        return bgResourceId;
    }

    public void setBgResourceId(int bgResourceId) {
        this.bgResourceId = bgResourceId;
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public boolean isNeedCrop() {
        return needCrop;
    }

    public void setNeedCrop(boolean needCrop) {
        this.needCrop = needCrop;
    }

    public int getCropAspectRatioX() {
        return cropAspectRatioX;
    }

    public void setCropAspectRatioX(int cropAspectRatioX) {
        this.cropAspectRatioX = cropAspectRatioX;
    }

    public int getCropAspectRatioY() {
        return cropAspectRatioY;
    }

    public void setCropAspectRatioY(int cropAspectRatioY) {
        this.cropAspectRatioY = cropAspectRatioY;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public int getCompressImageSize() {
        return compressImageSize;
    }

    public void setCompressImageSize(int compressImageSize) {
        this.compressImageSize = compressImageSize;
    }

    public boolean isDetectFace() {
        return detectFace;
    }

    public void setDetectFace(boolean detectFace) {
        this.detectFace = detectFace;
    }
}
