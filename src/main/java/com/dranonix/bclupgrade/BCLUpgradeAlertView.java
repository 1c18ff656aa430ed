/*
 * Default alert view. It inflates one layout and keeps references to its text views, progress bar
 * and buttons for the activity to fill, then turns download callbacks into UI state. A download
 * disables the update button and shows the percentage on it. From there the view goes back to an
 * enabled button on failure, or to a full bar on completion.
 */
package com.dranonix.bclupgrade;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 默认的更新弹窗（BCLUpgradeConfig 未设置 alertView 时使用），下载进度显示在进度条和更新按钮上
 */
public class BCLUpgradeAlertView implements BCLUpgradeBaseAlertView {

    private final View mView;
    private final TextView mTitleView;
    private final TextView mVersionNameView;
    private final TextView mTimeView;
    private final TextView mNewFeatureView;
    private final ProgressBar mProgressBar;
    private final Button mUpdateButton;
    private final Button mCancelButton;

    public BCLUpgradeAlertView(Context context) {
        // The layout is inflated without a parent, so the XML root's layout parameters are not
        // applied until the view is placed, for example by setContentView.
        mView = LayoutInflater.from(context).inflate(R.layout.bclupgrade_alert_view, null);
        mTitleView = mView.findViewById(R.id.bclupgrade_tv_title);
        mVersionNameView = mView.findViewById(R.id.bclupgrade_tv_version_name);
        mTimeView = mView.findViewById(R.id.bclupgrade_tv_time);
        mNewFeatureView = mView.findViewById(R.id.bclupgrade_tv_new_feature);
        mProgressBar = mView.findViewById(R.id.bclupgrade_progress);
        mUpdateButton = mView.findViewById(R.id.bclupgrade_btn_update);
        mCancelButton = mView.findViewById(R.id.bclupgrade_btn_cancel);
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public TextView getTimeView() {
        return mTimeView;
    }

    @Override
    public TextView getVersionNameView() {
        return mVersionNameView;
    }

    @Override
    public TextView getTitleView() {
        return mTitleView;
    }

    @Override
    public TextView getNewFeatureView() {
        return mNewFeatureView;
    }

    @Override
    public View getUpdateButton() {
        return mUpdateButton;
    }

    @Override
    public View getCancelButton() {
        return mCancelButton;
    }

    @Override
    public void onDownloadStart() {
        // The button is disabled so a second tap cannot start another download while this one
        // runs.
        mUpdateButton.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);
        // Resets the bar and button text to 0, so a retry after a failure does not start from the
        // old percentage.
        onProgressChange(0);
    }

    @Override
    public void onProgressChange(int progress) {
        mProgressBar.setProgress(progress);
        // The percentage is formatted into the button label. For example, progress 42 gives the
        // downloading string with 42 filled in.
        mUpdateButton.setText(mView.getContext().getString(R.string.bclupgrade_downloading, progress));
    }

    @Override
    public void onDownloadFailed() {
        // Re-enabled so the user can tap again to retry. The bar keeps the last progress it
        // reached.
        mUpdateButton.setEnabled(true);
        mUpdateButton.setText(R.string.bclupgrade_download_failed);
    }

    @Override
    public void onDownloadComplete(String apkPath) {
        // Forced to 100 in case the last progress callback was lower. The button stays disabled
        // from onDownloadStart.
        mProgressBar.setProgress(100);
        mUpdateButton.setText(R.string.bclupgrade_download_complete);
    }
}
