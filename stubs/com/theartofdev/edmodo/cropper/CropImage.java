package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for Android-Image-Cropper's CropImage (com.theartofdev.edmodo:android-image-cropper, not served here): the
 * request/result codes of a crop screen and the reading of its result, whose data is the cropped image's Uri.
 */
public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    private CropImage() {
    }

    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult(data.getData());
    }

    public static class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
