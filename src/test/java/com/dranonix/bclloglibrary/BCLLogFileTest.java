package com.dranonix.bclloglibrary;

import static com.dranonix.bclloglibrary.LogTestSupport.read;
import static com.dranonix.bclloglibrary.LogTestSupport.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.bclloglibrary.loginfo.BCLLogInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BCLLogFileTest {

    @Test
    public void logCallsAreWrittenToTheLogFile() throws Exception {
        BCLLog.startLog(false);
        BCLLog.d("BCLLogFileTest", "debug line");
        BCLLog.i("BCLLogFileTest", "info line");
        BCLLog.e("BCLLogFileTest", "error line");

        File logFile = new File(BCLLogInfoManager.getInstance(RuntimeEnvironment.getApplication()).getLatestSplitLogFile());
        waitUntil("the log file", () -> read(logFile).contains("E/BCLLogFileTest: error line"));
        String text = read(logFile);
        assertTrue(text, text.contains("D/BCLLogFileTest: debug line"));
        assertTrue(text, text.contains("I/BCLLogFileTest: info line"));
        assertTrue(logFile.getParentFile().getName().equals("bcllog"));

        BCLLog.stopLog(null);
        BCLLog.d("BCLLogFileTest", "after stop");
        Thread.sleep(300);
        assertFalse(read(logFile).contains("after stop"));
    }
}
