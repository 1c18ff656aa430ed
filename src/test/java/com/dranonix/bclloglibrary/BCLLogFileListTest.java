package com.dranonix.bclloglibrary;

import static com.dranonix.bclloglibrary.LogTestSupport.read;
import static com.dranonix.bclloglibrary.LogTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.bclloglibrary.loginfo.BCLLogConsoleView;
import com.dranonix.bclloglibrary.loginfo.BCLLogFileActivity;
import com.dranonix.bclloglibrary.loginfo.BCLLogFileListActivity;
import com.dranonix.bclloglibrary.loginfo.BCLLogInfoManager;
import com.dranonix.smartcommunity.guide.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BCLLogFileListTest {

    @Test
    public void fileListShowsOpensAndSharesLogFiles() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        BCLLog.startLog(activity);
        BCLLog.w("FileListTest", "a line for the file");
        BCLLog.saveCrashLogToFile(new IllegalStateException("saved crash"));
        File logFile = new File(BCLLogInfoManager.getInstance(RuntimeEnvironment.getApplication()).getLatestSplitLogFile());
        waitUntil("the log file", () -> read(logFile).contains("a line for the file"));

        // console → 文件
        ViewGroup content = activity.findViewById(android.R.id.content);
        BCLLogConsoleView console = (BCLLogConsoleView) content.getChildAt(content.getChildCount() - 2);
        console.findViewById(R.id.btn_file_list).performClick();
        Intent listIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BCLLogFileListActivity.class.getName(), listIntent.getComponent().getClassName());
        BCLLogFileListActivity list = Robolectric.buildActivity(BCLLogFileListActivity.class, listIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(logFile.getName()), fileNames(list));
        list.findViewById(R.id.tab_crash).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> crashFiles = fileNames(list);
        assertEquals(1, crashFiles.size());
        assertTrue(crashFiles.get(0).startsWith("crash-"));

        // open the log file: its lines are shown
        list.findViewById(R.id.tab_log).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent fileIntent = shadowOf(list).getNextStartedActivity();
        BCLLogFileActivity file = Robolectric.buildActivity(BCLLogFileActivity.class, fileIntent).setup().get();
        RecyclerView lines = file.findViewById(R.id.recyclerView);
        waitUntil("the file's lines", () -> lines.getAdapter().getItemCount() > 1);
        ((EditText) file.findViewById(R.id.log_filter_include)).setText("FileListTest");
        file.findViewById(R.id.btn_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("W/FileListTest: a line for the file"), texts(lines));

        // share it: a send intent carrying the file
        ViewGroup titleBar = file.findViewById(R.id.titleBar);
        titleBar.getChildAt(titleBar.getChildCount() - 1).performClick();
        Intent chooser = shadowOf(file).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.dranonix.smartcommunity.bcllog.fileprovider/bcllog/bcllog/" + logFile.getName(), uri.toString());
    }

    @Test
    public void aLogFileEndingInANewlineShowsAllItsLines() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "copied.log");
        Files.write(file.toPath(), "I/Copied: first\nI/Copied: second\n".getBytes(StandardCharsets.UTF_8));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BCLLogFileActivity.class)
                .putExtra(BCLLogFileActivity.KEY_FILE_PATH, file.getPath())
                .putExtra(BCLLogFileActivity.KEY_FILE_NAME, file.getName());
        BCLLogFileActivity page = Robolectric.buildActivity(BCLLogFileActivity.class, open).setup().get();
        RecyclerView lines = page.findViewById(R.id.recyclerView);
        waitUntil("the file's lines", () -> lines.getAdapter().getItemCount() == 2);

        assertEquals(List.of("I/Copied: first", "I/Copied: second"), texts(lines));
    }

    private static List<String> fileNames(Activity activity) {
        return texts(activity.findViewById(R.id.recyclerView));
    }

    private static List<String> texts(View view) {
        RecyclerView list = (RecyclerView) view;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }
}
