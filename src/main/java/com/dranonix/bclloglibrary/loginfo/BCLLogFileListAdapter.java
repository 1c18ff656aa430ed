/*
 * Lists BCLLogFile entries in a RecyclerView, each row showing the file's name. A crash-list flag
 * given at construction is copied into every row holder, and a tap on a row starts either
 * BCLCrashFileActivity or BCLLogFileActivity with the file's path and name as extras. Items are
 * only appended through addAll, which refreshes the whole list.
 */
package com.dranonix.bclloglibrary.loginfo;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonix.bclloglibrary.R;

import java.util.ArrayList;
import java.util.List;

public class BCLLogFileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BCLLogFile> list = new ArrayList<>();
    private boolean isCrashFile=false;

    /**
     * @param isCrashFile 是否是crash列表
     */
    public BCLLogFileListAdapter(boolean isCrashFile) {
        this.isCrashFile = isCrashFile;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bcllog_item_log_file, parent, false);
        return new FileItemViewHolder(view,isCrashFile);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BCLLogFile file = list.get(position);
        FileItemViewHolder h = (FileItemViewHolder) holder;
        // The holder gets its item through the base-class setData and bind calls; the one-argument
        // bind below writes the file name.
        h.setData(file);
        h.bind(file, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Entries are appended to those already held, so loading the same directory twice lists every
     * file twice.
     */
    public void addAll(List<BCLLogFile> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    static class FileItemViewHolder extends BCLLogBaseViewHolder<BCLLogFile> {

        private TextView fileNameTextView;
        private boolean isCrashFile=false;

        public FileItemViewHolder(@NonNull View itemView,boolean isCrashFile) {
            super(itemView);
            this.isCrashFile=isCrashFile;
        }

        @Override
        protected void getViews() {
            fileNameTextView = (TextView) getView(R.id.tv_file_name);
        }

        @Override
        public void bind(BCLLogFile data) {
            fileNameTextView.setText(data.getFileName());
        }

        /**
         * The flag set in the constructor picks the viewer; the crash viewer gets its extras under
         * literal key strings, the log viewer under BCLLogFileActivity's constants.
         */
        @Override
        protected void onViewClick(View view, BCLLogFile data) {
            super.onViewClick(view, data);
            Intent intent;
            if(isCrashFile){
                intent = new Intent(getContext(), BCLCrashFileActivity.class);
                intent.putExtra("BCLCrashFileActivity.KEY_FILE_PATH", data.getPath());
                intent.putExtra("BCLCrashFileActivity.KEY_FILE_NAME", data.getFileName());
            }else{
                intent = new Intent(getContext(), BCLLogFileActivity.class);
                intent.putExtra(BCLLogFileActivity.KEY_FILE_PATH, data.getPath());
                intent.putExtra(BCLLogFileActivity.KEY_FILE_NAME, data.getFileName());
            }
            getContext().startActivity(intent);
        }
    }
}
