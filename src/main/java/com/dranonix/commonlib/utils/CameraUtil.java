/*
 * Launches the system camera with an output location prepared in advance, and maps a returned Uri
 * back to a File. openCamera picks the target by API level: from Android 10 a new MediaStore image
 * row, otherwise a timestamped file in the app's external Pictures directory, shared through a
 * FileProvider from Android 7. The chosen Uri and, on the file route, its path are kept in static
 * fields so the calling Activity can read them when the result returns; each call that finds a
 * camera app overwrites them.
 */
package com.dranonix.commonlib.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CameraUtil {

    /**
     * Evaluated once at class load; API 29 is Android 10 (Q).
     */
    public static boolean isAndroidQ = Build.VERSION.SDK_INT >= 29;

    /**
     * Set to null when no target could be created, so callers must null-check it in
     * onActivityResult.
     */
    public static Uri mCameraUri;

    /**
     * Written only on the pre-Q file route, so from Android 10 it keeps whatever value an earlier
     * call left.
     */
    public static String mCameraImagePath;

    /**
     * Nothing starts if no activity handles ACTION_IMAGE_CAPTURE or no output Uri could be made;
     * the caller then gets no result for requestCode.
     */
    public static void openCamera(Activity context, int requestCode) {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (captureIntent.resolveActivity(context.getPackageManager()) != null) {
            Uri photoUri = null;
            if (isAndroidQ) {
                photoUri = createImageUri(context);
            } else {
                File photoFile = null;
                try {
                    photoFile = createImageFile(context);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (photoFile != null) {
                    mCameraImagePath = photoFile.getAbsolutePath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photoFile);
                    } else {
                        photoUri = Uri.fromFile(photoFile);
                    }
                }
            }
            mCameraUri = photoUri;

            if (photoUri != null) {
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // Lets the camera app write to a content Uri owned by this app.
                captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                context.startActivityForResult(captureIntent, requestCode);
            }
        }
    }

    /**
     * Inserts an empty image row in external storage when it is mounted, else internal; the
     * returned Uri, which may be null, is where the camera writes.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    private static Uri createImageUri(Context context) {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    /**
     * Returns a File handle only; the camera app creates the file. The name follows
     * yyyyMMdd_HHmmss with no extension, so two calls within the same second share a name.
     */
    private static File createImageFile(Context context) throws IOException {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String timeStamp = df.format(new Date());
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // mkdir creates only the last directory level.
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        File tempFile = new File(storageDir, timeStamp);
        // Returns null unless the storage holding the file is mounted, which leaves openCamera
        // without an output Uri.
        if (android.os.Environment.MEDIA_MOUNTED.equals(androidx.core.os.EnvironmentCompat.getStorageState(tempFile))) {
            return tempFile;
        } else return null;
    }


    public static File uri2File(Activity activity, Uri uri) {
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.managedQuery(uri, proj, null, null, null);
        if (cursor == null) {
            img_path = uri.getPath();
        } else {
            int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            img_path = cursor.getString(index);
        }

        File file = new File(img_path);

        return file;

    }
}
