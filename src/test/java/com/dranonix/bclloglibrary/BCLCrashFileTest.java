package com.dranonix.bclloglibrary;

import static com.dranonix.bclloglibrary.LogTestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.dranonix.bclloglibrary.loginfo.BCLLogInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BCLCrashFileTest {

    @Test
    public void uncaughtCrashIsSavedAsCrashFile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom in worker");
        });
        thread.start();
        thread.join();

        File crashDir = new File(BCLLogInfoManager.getInstance(RuntimeEnvironment.getApplication()).getStrategy().getCrashLogFileDir());
        File[] crashFiles = crashDir.listFiles();
        assertEquals(1, crashFiles.length);
        assertTrue(crashFiles[0].getName().startsWith("crash-"));
        assertTrue(read(crashFiles[0]).contains("java.lang.IllegalStateException: boom in worker"));
    }
}
