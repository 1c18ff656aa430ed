package com.dranonix.bclloglibrary;

import static com.dranonix.bclloglibrary.LogTestSupport.read;
import static com.dranonix.bclloglibrary.LogTestSupport.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.bclloglibrary.loginfo.BCLLogInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BCLLogRulesTest {

    @Test
    public void printLevelFiltersAndFullFileSplits() throws Exception {
        BCLLogInfoManager manager = BCLLogInfoManager.getInstance(RuntimeEnvironment.getApplication());
        File logFile = new File(manager.getLatestSplitLogFile());
        BCLLog.startLog(false);
        BCLLog.setLogPrintLevel(Log.WARN);
        BCLLog.i("RulesTest", "below the level");
        BCLLog.w("RulesTest", "at the level");
        waitUntil("the warning", () -> read(logFile).contains("W/RulesTest: at the level"));
        assertFalse(read(logFile).contains("below the level"));

        BCLLog.setLogFileMaxLength(1);
        BCLLog.e("RulesTest", "after the split");
        String base = logFile.getName().replace(".txt", "");
        waitUntil("a split file", () -> withLine(logFile.getParentFile(), "after the split").length == 1);
        assertTrue(withLine(logFile.getParentFile(), "after the split")[0].getName().matches(base + "-\\d+\\.txt"));
    }

    private static File[] withLine(File dir, String text) {
        return dir.listFiles(file -> read(file).contains(text));
    }
}
