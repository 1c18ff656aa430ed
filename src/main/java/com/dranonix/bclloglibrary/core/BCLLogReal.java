/*
 * Keeps one process-wide logging controller. init stores the Application and a strategy, gives the
 * strategy to BCLLogInfoManager, deletes expired log files and sets up crash capture. After that,
 * startLog and stopLog switch recording on and off. The floating log button depends on a
 * BCLLogActivityLifecycleCallbacks registered on the Application, and showFloatButton and
 * activityLifecycleCallbacks track that registration so show, hide, start and stop can replace or
 * remove it. The setters change the shared strategy in place and showFloatingButton registers on
 * application, so init must run before these.
 */
package com.dranonix.bclloglibrary.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.dranonix.bclloglibrary.floatingview.BCLLogActivityLifecycleCallbacks;
import com.dranonix.bclloglibrary.floatingview.BCLLogFloatingViewManager;
import com.dranonix.bclloglibrary.loginfo.BCLCrashManager;
import com.dranonix.bclloglibrary.loginfo.BCLLogFileListActivity;
import com.dranonix.bclloglibrary.loginfo.BCLLogInfoManager;
import com.dranonix.bclloglibrary.logprint.BCLLogPrinter;

/**
 * 日志功能的真实实现类
 */
public class BCLLogReal {

    /**
     * Set by init; used to register lifecycle callbacks and as the launch context when
     * openLogFileListPage gets no activity.
     */
    private Application application;

    private BCLLogStrategy strategy;

    /**
     * Becomes true at the end of startLog and false at the end of stopLog; only isStarted reads
     * it.
     */
    private boolean started;

    /**
     * Stays false unless a button was requested; stopLog and hideFloatingButton tear down the
     * callback only while this is true.
     */
    private boolean showFloatButton;

    /**
     * Null when nothing is registered; kept so the same instance can be unregistered before a new
     * one replaces it.
     */
    private BCLLogActivityLifecycleCallbacks activityLifecycleCallbacks;

    /**
     * volatile lets the double-checked lock below publish a fully built instance, so threads that
     * skip the lock still see it.
     */
    private static volatile BCLLogReal instance;

    public static BCLLogReal getInstance() {
        if (instance == null) {
            synchronized (BCLLogReal.class) {
                if (instance == null) {
                    instance = new BCLLogReal();
                }
            }
        }
        return instance;
    }

    private BCLLogReal() {
    }

    /**
     * 初始化
     *
     * @param application Application
     */
    public void init(Application application) {
        // A fresh strategy has enableCrashLog false, so this overload never installs the exception
        // handler.
        init(application, new BCLLogStrategy());
    }

    /**
     * 初始化
     *
     * @param application Application
     * @param strategy 日志功能策略
     */
    public void init(Application application, BCLLogStrategy strategy) {
        this.application = application;
        this.strategy = strategy;
        // The strategy reaches the manager before the expired-file cleanup on the next line runs.
        BCLLogInfoManager.getInstance(application).setStrategy(strategy);
        BCLLogInfoManager.getInstance(this.application).deleteExpiredLogFiles();
        // The crash manager gets the directory even when crash logging is off; the handler itself
        // is installed only when isEnableCrashLog is true.
        BCLCrashManager.getInstance().init(strategy.getCrashLogFileDir());
        if (strategy.isEnableCrashLog()) {
            BCLCrashManager.getInstance().initExceptionHandler();
        }
    }

    /**
     * 开始日志功能，默认显示日志悬浮按钮
     *
     * @param activity 当前activity
     */
    public void startLog(Activity activity) {
        startLog(activity, true);
    }

    /**
     * 开始日志功能
     *
     * @param activity 当前activity
     * @param showFloatButton 是否需要显示日志悬浮按钮
     */
    public void startLog(Activity activity, boolean showFloatButton) {
        // Recording starts whether or not the button is shown.
        BCLLogInfoManager.getInstance(application).start();
        this.showFloatButton = showFloatButton;
        if (showFloatButton) {
            // Removing any earlier callback first means a repeated startLog leaves only one
            // callback registered.
            if (activityLifecycleCallbacks != null) {
                application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
            }
            activityLifecycleCallbacks = new BCLLogActivityLifecycleCallbacks();
            application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
            // The new callback only sees lifecycle events from now on, so the current activity is
            // attached directly.
            BCLLogFloatingViewManager.get().attach(activity);
        }
        started = true;
    }

    /**
     * 停止日志功能
     *
     * @param activity 当前activity
     */
    public void stopLog(Activity activity) {
        BCLLogInfoManager.getInstance(application).stop();
        if (showFloatButton) {
            if (activityLifecycleCallbacks != null) {
                application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
                BCLLogFloatingViewManager.get().detach(activity);
                // Clearing both fields lets a later show or start register a fresh callback
                // without an unregister.
                activityLifecycleCallbacks = null;
                showFloatButton = false;
            }
        }
        started = false;
    }

    /**
     * 展示日志悬浮按钮
     *
     * @param activity 当前activity
     */
    public void showFloatingButton(Activity activity) {
        if (activity == null) {
            return;
        }
        // Uses the same replace-then-register steps as startLog but leaves recording and started
        // unchanged.
        showFloatButton = true;
        if (activityLifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
        activityLifecycleCallbacks = new BCLLogActivityLifecycleCallbacks();
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        BCLLogFloatingViewManager.get().attach(activity);
    }

    /**
     * 隐藏日志悬浮按钮
     *
     * @param activity 当前activity
     */
    public void hideFloatingButton(Activity activity) {
        if (activity == null) {
            return;
        }
        // If no button was requested, this does nothing; for example, after startLog(activity,
        // false) it is a no-op.
        if (showFloatButton) {
            if (activityLifecycleCallbacks != null) {
                application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
                BCLLogFloatingViewManager.get().detach(activity);
                activityLifecycleCallbacks = null;
                showFloatButton = false;
            }
        }
    }

    /**
     * 判断日志功能是否开启
     *
     * @return 是否开启
     */
    public boolean isStarted() {
        return started;
    }

    /**
     * 打开日志文件列表界面
     *
     * @param activity activity
     */
    public void openLogFileListPage(Activity activity) {
        // An Application context is not an activity, so launching from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (activity != null) {
            activity.startActivity(new Intent(activity, BCLLogFileListActivity.class));
        } else {
            Intent intent = new Intent(application, BCLLogFileListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
    }

    /**
     * 删除所有日志文件
     */
    public void clearAllLogFile() {
        BCLLogInfoManager.getInstance(application).deleteAllLogFiles();
    }

    /**
     * 启用日志颜色区分
     */
    public void enableLogColor() {
        // Changes the strategy object passed to init in place; no copy is made here.
        strategy.setEnableLogColor(true);
    }
    /**
     * 关闭日志颜色区分
     */
    public void disableLogColor() {
        strategy.setEnableLogColor(false);
    }

    /**
     * 设置日志打印级别
     *
     * @param logLevel 日志打印级别
     */
    public void setLogPrintLevel(int logLevel) {
        strategy.setLogLevelToPrint(logLevel);
        // The level goes to the strategy and also, through a static call, to BCLLogPrinter.
        BCLLogPrinter.setLevelToPrint(logLevel);
    }

    /**
     * 设置日志悬浮窗口最多显示的日志条数
     *
     * @param maxLinesToShow 日志悬浮窗口最多显示的日志条数
     */
    public void setMaxLinesToShow(int maxLinesToShow) {
        strategy.setMaxLinesToShow(maxLinesToShow);
    }

    /**
     * 设置日志文件保留天数
     *
     * @param logFileRetentionDays 日志文件保留天数
     */
    public void setLogFileRetentionDays(int logFileRetentionDays) {
        strategy.setLogFileRetentionDays(logFileRetentionDays);
    }

    /**
     * 设置日志文件拆分类型
     *
     * @param logFileSplitType 日志文件拆分类型，如按天，或者按功能启动生命周期
     */
    public void setLogFileSplitType(BCLLogStrategy.LogFileSplitType logFileSplitType) {
        strategy.setLogFileSplitType(logFileSplitType);
    }

    /**
     * 设置日志文件单个最大长度
     *
     * @param logFileMaxLength 日志文件单个最大长度
     */
    public void setLogFileMaxLength(long logFileMaxLength) {
        // Like the other setters except setLogFileDir, this only updates the strategy and does not
        // notify the info manager.
        strategy.setLogFileMaxLength(logFileMaxLength);
    }

    /**
     * 设置日志文件存放的根目录
     *
     * @param logFileDir 日志文件存放的根目录
     */
    public void setLogFileDir(String logFileDir) {
        strategy.setLogFileDir(logFileDir);
        // setLogFileDir is the only setter here that calls onSetStrategy, so the info manager is
        // told after the directory changes.
        BCLLogInfoManager.getInstance(application).onSetStrategy();
    }

}
