/*
 * Contract for an upgrade prompt: it exposes its root view, text fields and buttons, and receives
 * download start, progress, failure and completion callbacks.
 */
package com.dranonix.bclupgrade;

import android.view.View;
import android.widget.TextView;

public interface BCLUpgradeBaseAlertView
{
    View getView();

    TextView getTimeView();

    TextView getVersionNameView();

    TextView getTitleView();

    TextView getNewFeatureView();

    View getUpdateButton();

    View getCancelButton();

    void onDownloadStart();

    void onProgressChange(int progress);

    void onDownloadFailed();

    void onDownloadComplete(String apkPath);
}
