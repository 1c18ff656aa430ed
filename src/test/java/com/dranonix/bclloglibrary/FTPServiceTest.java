package com.dranonix.bclloglibrary;

import static com.dranonix.bclloglibrary.LogTestSupport.read;
import static com.dranonix.bclloglibrary.LogTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.bclloglibrary.ftp.FTPService;
import com.dranonix.bclloglibrary.ftp.FTPServiceHelper;
import com.dranonix.bclloglibrary.loginfo.BCLLogInfoManager;
import com.dranonix.smartcommunity.guide.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class FTPServiceTest {

    @Test
    public void ftpExportServesLogFolderUntilStopBroadcast() throws Exception {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        BCLLog.startLog(activity);
        BCLLog.i("FTPServiceTest", "exported line");
        File logFile = new File(BCLLogInfoManager.getInstance(RuntimeEnvironment.getApplication()).getLatestSplitLogFile());
        waitUntil("the log file", () -> read(logFile).contains("exported line"));

        ViewGroup content = activity.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 2).findViewById(R.id.btn_ftp).performClick();
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(FTPService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(FTPService.class, started).create();
        String shown = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0)
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        String login = shown.substring("ftp://".length(), shown.indexOf('@'));
        assertThrows("the old fixed password", IOException.class, () -> fetch("ftp://admin:123456@127.0.0.1:2221/"));
        String ftp = "ftp://" + login + "@127.0.0.1:2221/";

        assertTrue(fetch(ftp + "bcllog/").contains(logFile.getName()));
        assertEquals(read(logFile), fetch(ftp + "bcllog/" + logFile.getName()));

        FTPServiceHelper.stopFTPService(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertThrows(ConnectException.class, () -> new Socket("127.0.0.1", 2221).close());
    }

    private static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
