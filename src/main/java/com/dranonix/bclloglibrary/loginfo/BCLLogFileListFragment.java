/*
 * Lists the files of either the log directory or the crash directory as a fragment. newInstance
 * stores the type in the arguments, onCreate reads it back, and onCreateView builds the list with
 * an adapter in crash mode only for TYPE_CRASH. It then reads the directory path from
 * BCLLogInfoManager's strategy and passes its non-directory files to the adapter. Any type other
 * than TYPE_LOG loads the crash directory.
 */
package com.dranonix.bclloglibrary.loginfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonix.bclloglibrary.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BCLLogFileListFragment extends Fragment {

    public static final String KEY_FILE_TYPE = "BCLLogFileListFragment.KEY_FILE_TYPE";

    public static final int TYPE_LOG = 1;
    public static final int TYPE_CRASH = 2;

    private int type;
    private RecyclerView recyclerView;
    private BCLLogFileListAdapter adapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing arguments or a missing key both fall back to TYPE_LOG.
            type = getArguments().getInt(KEY_FILE_TYPE, TYPE_LOG);
        } else {
            type = TYPE_LOG;
        }
    }

    public static BCLLogFileListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FILE_TYPE, type);
        BCLLogFileListFragment fragment = new BCLLogFileListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root is not measured against the
        // fragment's container.
        View view = inflater.inflate(R.layout.bcllog_fragment_file_list, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        // 添加底部分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new BCLLogFileListAdapter(type == TYPE_CRASH);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Only TYPE_LOG reads the log directory; every other value reads the crash directory.
        if (type == TYPE_LOG) {
            loadLogFileList();
        } else {
            loadCrashLogList();
        }
        return view;
    }

    /**
     * listFiles returns null when the path is not a readable directory, and then nothing is added.
     * Subdirectories are skipped, and the files keep the order listFiles gives, with no sorting.
     */
    private void loadFileList(String dirPath) {
        File crashDir = new File(dirPath);
        File[] logFiles = crashDir.listFiles();
        if (logFiles != null && logFiles.length > 0) {
            List<BCLLogFile> fileList = new ArrayList<>();
            for (File file : logFiles) {
                if (!file.isDirectory()) {
                    BCLLogFile logFile = new BCLLogFile();
                    logFile.setFileName(file.getName());
                    logFile.setPath(file.getAbsolutePath());
                    fileList.add(logFile);
                }
            }
            adapter.addAll(fileList);
        }
    }

    private void loadLogFileList() {
        // Needs the fragment attached, since getActivity() supplies the application for the
        // manager lookup; it runs from onCreateView, where that holds.
        loadFileList(BCLLogInfoManager.getInstance(getActivity().getApplication()).getStrategy().getLogFileDir());
    }

    private void loadCrashLogList() {
        loadFileList(BCLLogInfoManager.getInstance(getActivity().getApplication()).getStrategy().getCrashLogFileDir());
    }


}
