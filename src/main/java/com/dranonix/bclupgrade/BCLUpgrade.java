/*
 * Singleton that asks a data source for the newest version and compares it with the installed
 * version code. When the new version is newer, it either opens the upgrade Activity or, in silence
 * mode, downloads the package at once. init stores the application, config and data source, clears
 * any earlier result and periodic check, then may check right away and schedule repeat checks on a
 * main-thread Handler. The latest check result is shared state read by openUpgradePage, download
 * and getUpgradeInfo, so download needs a successful check first.
 */
package com.dranonix.bclupgrade;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;


import java.io.File;

/**
 * 版本更新：向服务器检测该渠道的最新版本，比已安装的新时弹出更新页面（silence 时直接下载），下载安装包（不打开安装）
 */
public class BCLUpgrade implements BCLUpgradeInterface {

    private static final String TAG = "BCLUpgrade";

    private static final BCLUpgrade INSTANCE = new BCLUpgrade();

    private Application mApplication;
    private BCLUpgradeConfig mConfig;
    private BCLUpgradeDataSource mDataSource;
    private BCLUpgradeAlertConfig mAlertConfig;
    private BCLUpgradeInfo mUpgradeInfo;
    private Handler mHandler;

    /**
     * Posts itself again after each check, reading the interval from the current config each time,
     * so checks repeat until init removes this callback.
     */
    private final Runnable mRegularCheck = new Runnable() {
        @Override
        public void run() {
            checkUpgrade();
            mHandler.postDelayed(this, mConfig.getRegularCheckInterval());
        }
    };

    public static BCLUpgrade getInstance() {
        return INSTANCE;
    }

    @Override
    public void init(Application application) {
        init(application, new BCLUpgradeConfig());
    }

    @Override
    public void init(Application application, BCLUpgradeConfig config) {
        init(application, config, new BCLUpgradeModel(application));
    }

    @Override
    public void init(Application application, BCLUpgradeConfig config, BCLUpgradeDataSource model) {
        // A repeated init cancels the pending periodic check, so two schedules never run side by
        // side.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRegularCheck);
        }
        mApplication = application;
        mConfig = config;
        mDataSource = model;
        // The old result is cleared so that a stale version is not offered under the new config.
        mUpgradeInfo = null;
        // Bound to the main looper, so scheduled checks and posted progress updates run on the
        // main thread.
        mHandler = new Handler(application.getMainLooper());
        if (config.isAutoCheckUpgrade()) {
            checkUpgrade();
        }
        // The interval is in milliseconds, as postDelayed expects; 0 or a negative value disables
        // repeat checks.
        if (config.getRegularCheckInterval() > 0) {
            mHandler.postDelayed(mRegularCheck, config.getRegularCheckInterval());
        }
    }

    public BCLUpgradeConfig getUpgradeConfig() {
        return mConfig;
    }

    @Override
    public void checkUpgrade() {
        // Before init there is no data source, so the call logs a warning and returns.
        if (mDataSource == null) {
            Log.w(TAG, "checkUpgrade before init");
            return;
        }
        mDataSource.checkUpgrade(new BCLUpgradeDataSource.Callback() {
            @Override
            public void onSuccess(BCLUpgradeInfo info) {
                // Only a server version code strictly greater than the installed one counts as
                // newer; e.g. 12 against installed 11 needs an upgrade, 11 against 11 does not.
                info.setNeedUpgrade(info.getVersionCode() > installedVersionCode());
                // Stored even when no upgrade is needed, so getUpgradeInfo reflects the last
                // successful check.
                mUpgradeInfo = info;
                if (!info.isNeedUpgrade()) {
                    return;
                }
                if (mConfig.isSilence()) {
                    // Silence mode downloads with no alert view, so no progress is shown.
                    download(null);
                } else {
                    openUpgradePage();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.w(TAG, "checkUpgrade failed: " + throwable);
            }
        });
    }

    @Override
    public void openUpgradePage() {
        // Without a stored result from a check there is nothing to show.
        if (mApplication == null || mUpgradeInfo == null) {
            return;
        }
        // NEW_TASK is required because the Activity is started from the Application context.
        mApplication.startActivity(new Intent(mApplication, BCLUpgradeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void setUpgradeAlertConfig(BCLUpgradeAlertConfig config) {
        mAlertConfig = config;
    }

    @Override
    public BCLUpgradeInfo getUpgradeInfo() {
        return mUpgradeInfo;
    }

    /**
     * 下载新版本的安装包，进度回调给 alertView（可为 null）
     */
    void download(final BCLUpgradeBaseAlertView alertView) {
        String url = mUpgradeInfo.getUrl();
        // A URL that does not begin with "http" (a prefix https also matches) is treated as
        // relative and prefixed with the server host; e.g. "apk/app.apk" becomes the host followed
        // by "apk/app.apk".
        if (!url.startsWith("http")) {
            url = mConfig.getServerHost() + url;
        }
        String dir = mConfig.getApkDownloadDir();
        // With no configured directory, the package goes to a "bclupgrade" folder inside the app's
        // private files directory.
        if (TextUtils.isEmpty(dir)) {
            dir = new File(mApplication.getFilesDir(), "bclupgrade").getPath();
        }
        if (alertView != null) {
            alertView.onDownloadStart();
        }
        // The file name includes the version code; e.g. version 12 gives "upgrade_12.apk".
        new BCLUpgradeDownloadTask().download(url, dir, "upgrade_" + mUpgradeInfo.getVersionCode() + ".apk", new DownloadListener() {
            @Override
            public void onCompleted(final String fileName) {
                // Listener callbacks are moved onto the main-thread handler before they touch the
                // alert view.
                mHandler.post(() -> {
                    if (alertView != null) {
                        alertView.onDownloadComplete(fileName);
                    }
                });
            }

            @Override
            public void onFailed(Throwable error) {
                Log.w(TAG, "download failed: " + error);
                if (alertView != null) {
                    mHandler.post(alertView::onDownloadFailed);
                }
            }

            @Override
            public void onReceive(final int progress) {
                if (alertView != null) {
                    mHandler.post(() -> alertView.onProgressChange(progress));
                }
            }
        });
    }

    /**
     * A NameNotFoundException maps to 0, so any positive server version code then counts as newer.
     */
    private int installedVersionCode() {
        try {
            return mApplication.getPackageManager().getPackageInfo(mApplication.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
