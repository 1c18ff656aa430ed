/*
 * Opens the system share chooser for one existing file as text/plain, passing a content URI with
 * read permission rather than the raw path. A null context, a null file or a missing file does
 * nothing.
 */
package com.dranonix.bclloglibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class BCLLogShareUtil {

    /**
     * 通过系统分享发送文件（文件经 BCLLogFileProvider 授权读取）
     */
    public static void shareFile(Context context, File file) {
        if (context == null || file == null || !file.exists()) {
            return;
        }
        // The authority must match a FileProvider the app declares with exactly this suffix;
        // otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".bcllog.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, file.getName());
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
