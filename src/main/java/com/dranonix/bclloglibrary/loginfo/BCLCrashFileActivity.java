/*
 * Screen that shows the full text of one crash log file and lets the user share it. It reads the
 * path and the display name from intent extras and closes itself when the path is empty. Otherwise
 * it sets up the title bar and loads the whole file into a TextView, decoded as UTF-8.
 */
package com.dranonix.bclloglibrary.loginfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dranonix.bclloglibrary.R;
import com.dranonix.bclloglibrary.util.BCLLogShareUtil;
import com.dranonix.bclloglibrary.widget.BCLLogTitleBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class BCLCrashFileActivity extends AppCompatActivity {

    /**
     * Intent extra keys: callers put the file path and the title text under these.
     */
    public static final String KEY_FILE_PATH = "BCLCrashFileActivity.KEY_FILE_PATH";
    public static final String KEY_FILE_NAME = "BCLCrashFileActivity.KEY_FILE_NAME";

    private TextView contentTv;
    private String filePath;
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bcllog_activity_crash_file);

        filePath = this.getIntent().getStringExtra(KEY_FILE_PATH);
        fileName = this.getIntent().getStringExtra(KEY_FILE_NAME);

        // The activity finishes before initView, so no view is touched without a path.
        if (TextUtils.isEmpty(filePath)) {
            finish();
            return;
        }

        initView();

        loadData();
    }

    private void initView() {
        contentTv = findViewById(R.id.contentTv);

        BCLLogTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitleText(fileName);
        // The share action builds a File from the same path that was displayed.
        titleBar.setRightAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(filePath);
                BCLLogShareUtil.shareFile(BCLCrashFileActivity.this, file);
            }
        });
    }

    private void loadData() {
        String text = readToString(filePath);
        contentTv.setText(text);
    }

    public String readToString(String fileName) {
        File file = new File(fileName);
        // The buffer is sized to the file length and filled with one read. If the file cannot be
        // opened, the exception is printed and the zero-filled buffer is still decoded.
        byte[] buffer = new byte[(int) file.length()];
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            fis.read(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String code = null;
        try {
            // The Java platform always supports UTF-8, so this catch is not expected to run.
            code = new String(buffer, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return code;
    }

}
