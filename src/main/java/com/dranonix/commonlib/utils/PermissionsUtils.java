/*
 * Keeps three booleans in BCLSharePreferenceConfig, for storage, camera and call, each with a
 * getter and a saver, plus a shortcut to this app's system settings page. The flags hold only what
 * callers save; none of these methods asks Android for the real permission state.
 */
package com.dranonix.commonlib.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dranonix.datacenter.local.BCLSharePreferenceConfig;

public class PermissionsUtils {
    private static String KEY_STORAGE_PERMISSION = "storage_permission";
    private static String KEY_CAMERA_PERMISSION = "camera_permission";
    private static String KEY_CALL_PERMISSION = "call_permission";

    /**
     * Returns false until a value is saved, and true if reading the preference throws, so a read
     * error acts as if the flag were set; the camera and call getters follow the same rule.
     */
    public static boolean isStoragePermission(){
        boolean b = true;
        try {
            b = BCLSharePreferenceConfig.Companion.get().getBoolean(KEY_STORAGE_PERMISSION, false);
        } catch (Exception e) {
            b = true;
            e.printStackTrace();
        }
        return b;
    }

    public static void saveStoragePermission(boolean isStoragePermission){
        BCLSharePreferenceConfig.Companion.get().setBoolean(KEY_STORAGE_PERMISSION, isStoragePermission);
    }

    public static boolean isCameraStoragePermission(){
        boolean b = true;
        try {
            b = BCLSharePreferenceConfig.Companion.get().getBoolean(KEY_CAMERA_PERMISSION, false);
        } catch (Exception e) {
            b = true;
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Writes the camera key whatever the parameter is called.
     */
    public static void saveCameraStoragePermission(boolean isStoragePermission){
        BCLSharePreferenceConfig.Companion.get().setBoolean(KEY_CAMERA_PERMISSION, isStoragePermission);
    }

    public static boolean isCallPermission(){
        boolean b = true;
        try {
            b = BCLSharePreferenceConfig.Companion.get().getBoolean(KEY_CALL_PERMISSION, false);
        } catch (Exception e) {
            b = true;
            e.printStackTrace();
        }
        return b;
    }

    public static void saveCallPermission(boolean b){
        BCLSharePreferenceConfig.Companion.get().setBoolean(KEY_CALL_PERMISSION, b);
    }

    /**
     * Opens the system app-details screen, where the user can grant permissions by hand; the
     * package: Uri selects this app.
     */
    public static void jumpSysPermissionView(Activity activity) {
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
    }
}
