/*
 * Bundles a TakePhotoType, a Uri and a request id into one mutable object, with a getter and a
 * setter for each field.
 */
package com.dranonix.bclphoto;

import android.net.Uri;

import com.dranonix.bclphoto.BCLPhotoConstant.TakePhotoType;

public class BCLPhotoAddItemEvent {

    private TakePhotoType takePhotoType;
    private Uri uri;
    private String requestId;

    /**
     * Stores each argument exactly as given, without checks, so any field may be null. Any holder
     * of the object can later replace a field through its setter.
     */
    public BCLPhotoAddItemEvent(TakePhotoType takePhotoType, Uri uri, String requestId) {
        this.takePhotoType = takePhotoType;
        this.uri = uri;
        this.requestId = requestId;
    }

    public TakePhotoType getTakePhotoType() {
        return takePhotoType;
    }

    public void setTakePhotoType(TakePhotoType takePhotoType) {
        this.takePhotoType = takePhotoType;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
