package com.dranonix.bclloglibrary.core;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.ActivityUtils;
import com.dranonix.bclloglibrary.ftp.FTPServiceHelper;
import com.dranonix.bclloglibrary.loginfo.BCLCrashManager;
import com.dranonix.bclloglibrary.logprint.BCLLogPrinter;

/**
 * 外部调用此接口
 */
public class BCLLog {

    /**
     * 初始化
     * @param application Application
     * @param isDebug 是否为Debug版本
     */
    public static void init(Application application, boolean isDebug) {
        init(application, new BCLLogStrategy(), isDebug);
    }

    /**
     * 初始化
     * @param application Application
     * @param strategy 日志功能策略
     * @param isDebug 是否为Debug版本
     */
    public static void init(Application application, BCLLogStrategy strategy, boolean isDebug) {
        BCLLogReal.getInstance().init(application, strategy);
        BCLLogPrinter.setIsDebug(isDebug);
        BCLLogPrinter.setLevelToPrint(strategy.getLogLevelToPrint());
    }

    /**
     * 开始日志功能，默认显示日志悬浮按钮
     */
    public static void startLog() {
        startLog(true);
    }

    /**
     * 开始日志功能
     * @param showFloatButton 是否需要显示日志悬浮按钮
     */
    public static void startLog(boolean showFloatButton) {
        startLog(ActivityUtils.getTopActivity(), showFloatButton);
    }

    /**
     * 开始日志功能，默认显示日志悬浮按钮
     * @param activity 当前activity
     */
    public static void startLog(Activity activity) {
        startLog(activity, true);
    }

    /**
     * 开始日志功能
     * @param activity 当前activity
     * @param showFloatButton 是否需要显示日志悬浮按钮
     */
    public static void startLog(Activity activity, boolean showFloatButton) {
        BCLLogReal.getInstance().startLog(activity, showFloatButton);
        BCLLogPrinter.setDebugFlag(true);
    }

    /**
     * 停止日志功能
     */
    public static void stopLog() {
        stopLog(ActivityUtils.getTopActivity());
    }

    /**
     * 停止日志功能
     * @param activity 当前activity
     */
    public static void stopLog(Activity activity) {
        BCLLogReal.getInstance().stopLog(activity);
        BCLLogPrinter.restoreDebugFlag();
    }

    /**
     * 展示日志悬浮按钮
     */
    public static void showFloatingButton() {
        BCLLogReal.getInstance().showFloatingButton(ActivityUtils.getTopActivity());
    }

    /**
     * 隐藏日志悬浮按钮
     */
    public static void hideFloatingButton() {
        BCLLogReal.getInstance().hideFloatingButton(ActivityUtils.getTopActivity());
    }

    /**
     * 判断日志功能是否开启
     * @return 是否开启
     */
    public static boolean isStarted() {
        return BCLLogReal.getInstance().isStarted();
    }

    /**
     * 开启FTP服务器
     */
    public static void startFTP() {
        FTPServiceHelper.startFTPService(ActivityUtils.getTopActivity());
    }

    /**
     * 关闭FTP服务器
     */
    public static void stopFTP() {
        FTPServiceHelper.stopFTPService(ActivityUtils.getTopActivity());
    }

    /**
     * 打开日志文件列表界面
     */
    public static void openLogFileListPage() {
        openLogFileListPage(ActivityUtils.getTopActivity());
    }

    /**
     * 打开日志文件列表界面
     * @param activity activity
     */
    public static void openLogFileListPage(Activity activity) {
        BCLLogReal.getInstance().openLogFileListPage(activity);
    }

    /**
     * 删除所有日志文件
     */
    public static void clearAllLogFile() {
        BCLLogReal.getInstance().clearAllLogFile();
    }

    /**
     * 启用日志颜色区分
     */
    public static void enableLogColor() {
        BCLLogReal.getInstance().enableLogColor();
    }

    /**
     * 关闭日志颜色区分
     */
    public static void disableLogColor() {
        BCLLogReal.getInstance().disableLogColor();
    }

    /**
     * 设置日志打印级别
     * @param logLevel 日志打印级别
     */
    public static void setLogPrintLevel(int logLevel) {
        BCLLogReal.getInstance().setLogPrintLevel(logLevel);
    }

    /**
     * 设置日志悬浮窗口最多显示的日志条数
     * @param maxLinesToShow 日志悬浮窗口最多显示的日志条数
     */
    public static void setMaxLinesToShow(int maxLinesToShow) {
        BCLLogReal.getInstance().setMaxLinesToShow(maxLinesToShow);
    }

    /**
     * 设置日志文件保留天数
     * @param logFileRetentionDays 日志文件保留天数
     */
    public static void setLogFileRetentionDays(int logFileRetentionDays) {
        BCLLogReal.getInstance().setLogFileRetentionDays(logFileRetentionDays);
    }

    /**
     * 设置日志文件拆分类型
     * @param logFileSplitType 日志文件拆分类型，如按天，或者按功能启动生命周期
     */
    public static void setLogFileSplitType(BCLLogStrategy.LogFileSplitType logFileSplitType) {
        BCLLogReal.getInstance().setLogFileSplitType(logFileSplitType);
    }

    /**
     * 设置日志文件单个最大长度
     * @param logFileMaxLength 日志文件单个最大长度
     */
    public static void setLogFileMaxLength(long logFileMaxLength) {
        BCLLogReal.getInstance().setLogFileMaxLength(logFileMaxLength);
    }

    /**
     * 设置日志文件存放的根目录
     * @param logFileDir 日志文件存放的根目录
     */
    public static void setLogFileDir(String logFileDir) {
        BCLLogReal.getInstance().setLogFileDir(logFileDir);
    }

    /**
     * 保存崩溃日志
     * @param throwable 崩溃信息
     */
    public static void saveCrashLogToFile(Throwable throwable) {
        BCLCrashManager.getInstance().saveCrashInfo2File(throwable);
    }

    /**
     * 打印日志
     * @param msg 日志内容
     */
    public static void v(String msg) {
        BCLLogPrinter.v(msg);
    }

    /**
     * 打印日志
     * @param tag Tag
     * @param msg 日志内容
     */
    public static void v(String tag, String msg) {
        BCLLogPrinter.v(tag, msg);
    }

    /**
     * 打印日志
     * @param msg 日志内容
     */
    public static void d(String msg) {
        BCLLogPrinter.d(msg);
    }

    /**
     * 打印日志
     * @param tag Tag
     * @param msg 日志内容
     */
    public static void d(String tag, String msg) {
        BCLLogPrinter.d(tag, msg);
    }

    /**
     * 打印日志
     * @param msg 日志内容
     */
    public static void i(String msg) {
        BCLLogPrinter.i(msg);
    }

    /**
     * 打印日志
     * @param tag Tag
     * @param msg 日志内容
     */
    public static void i(String tag, String msg) {
        BCLLogPrinter.i(tag, msg);
    }

    /**
     * 打印日志
     * @param msg 日志内容
     */
    public static void w(String msg) {
        BCLLogPrinter.w(msg);
    }

    /**
     * 打印日志
     * @param tag Tag
     * @param msg 日志内容
     */
    public static void w(String tag, String msg) {
        BCLLogPrinter.w(tag, msg);
    }

    /**
     * 打印日志
     * @param msg 日志内容
     */
    public static void e(String msg) {
        BCLLogPrinter.e(msg);
    }

    /**
     * 打印日志
     * @param tag Tag
     * @param msg 日志内容
     */
    public static void e(String tag, String msg) {
        BCLLogPrinter.e(tag, msg);
    }

    /**
     * 打印日志
     * @param msg 日志内容
     */
    public static void wtf(String msg) {
        BCLLogPrinter.wtf(msg);
    }

    /**
     * 打印日志
     * @param tag Tag
     * @param msg 日志内容
     */
    public static void wtf(String tag, String msg) {
        BCLLogPrinter.wtf(tag, msg);
    }

}
