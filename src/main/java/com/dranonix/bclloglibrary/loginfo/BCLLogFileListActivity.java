/*
 * Screen that shows either log files or crash log files in one fragment container, switched by a
 * radio group. Each tab change replaces the container's content with a new BCLLogFileListFragment
 * of the chosen type.
 */
package com.dranonix.bclloglibrary.loginfo;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.dranonix.bclloglibrary.R;
import com.dranonix.bclloglibrary.widget.BCLLogTitleBar;

/**
 * 日志文件列表界面：日志文件、崩溃日志文件两页
 */
public class BCLLogFileListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bcllog_activity_file_list);

        BCLLogTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitleText(getString(R.string.bcllog_file_list_title));

        RadioGroup tabs = findViewById(R.id.radio_group);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than tab_crash selects the regular log list.
                showFileList(checkedId == R.id.tab_crash ? BCLLogFileListFragment.TYPE_CRASH : BCLLogFileListFragment.TYPE_LOG);
            }
        });
        // On recreation the fragment manager restores the previous fragment, and skipping this
        // call keeps it from being replaced.
        if (savedInstanceState == null) {
            showFileList(BCLLogFileListFragment.TYPE_LOG);
        }
    }

    private void showFileList(int type) {
        // commit is applied asynchronously, and calling it after the activity's state is saved
        // throws IllegalStateException.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, BCLLogFileListFragment.newInstance(type))
                .commit();
    }
}
