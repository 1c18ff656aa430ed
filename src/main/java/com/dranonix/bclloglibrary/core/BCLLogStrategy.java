/*
 * A mutable settings object for the logging library, shared by reference: BCLLogReal.init hands it
 * to the info manager and reads the crash settings from it, and BCLLogReal's setters change it
 * afterwards. The fields start with defaults such as three retention days, 1000 lines, lifecycle
 * splitting and colour on, while the directories stay null until set. No setter checks its input.
 */
package com.dranonix.bclloglibrary.core;

import android.util.Log;

/**
 * 日志功能策略
 */
public class BCLLogStrategy {

    /**
     * 日志文件拆分策略
     */
    public enum LogFileSplitType {
        Day, //按天拆分
        LifeCycle //按程序启动生命周期拆分
    }

    // 是否启用日志颜色区分，默认启用
    private boolean enableLogColor = true;

    // 日志文件根目录
    private String logFileDir;

    // 日志文件保留天数，默认保留3天
    private int logFileRetentionDays = 3;

    // 日志悬浮窗口最多显示的日志条数，默认1000条，日志条数越多内存占用越大
    private int maxLinesToShow = 1000;

    // 日志文件拆分类型，默认按程序启动生命周期拆分
    private LogFileSplitType logFileSplitType = LogFileSplitType.LifeCycle;

    // 日志文件单个最大长度，默认20M
    private long logFileMaxLength = 20 * 1024 * 1024;

    // 日志打印级别
    private int logLevelToPrint = Log.VERBOSE;

    // 是否启用崩溃日志
    private boolean enableCrashLog;

    // 崩溃日志文件目录
    private String crashLogFileDir;

    // FTP服务器的根目录
    private String ftpRootDir;

    public boolean isEnableLogColor() {
        return enableLogColor;
    }

    public void setEnableLogColor(boolean enableLogColor) {
        this.enableLogColor = enableLogColor;
    }

    public int getLogFileRetentionDays() {
        return logFileRetentionDays;
    }

    /**
     * Any int is stored as given, including zero or negative values.
     */
    public void setLogFileRetentionDays(int logFileRetentionDays) {
        this.logFileRetentionDays = logFileRetentionDays;
    }

    public int getMaxLinesToShow() {
        return maxLinesToShow;
    }

    public void setMaxLinesToShow(int maxLinesToShow) {
        this.maxLinesToShow = maxLinesToShow;
    }

    public LogFileSplitType getLogFileSplitType() {
        return logFileSplitType;
    }

    public void setLogFileSplitType(LogFileSplitType logFileSplitType) {
        this.logFileSplitType = logFileSplitType;
    }

    /**
     * The default is Log.VERBOSE, the lowest priority constant in android.util.Log.
     */
    public int getLogLevelToPrint() {
        return logLevelToPrint;
    }

    public void setLogLevelToPrint(int logLevelToPrint) {
        this.logLevelToPrint = logLevelToPrint;
    }

    /**
     * The default is 20 * 1024 * 1024 = 20,971,520 bytes, computed in int without overflow.
     */
    public long getLogFileMaxLength() {
        return logFileMaxLength;
    }

    public void setLogFileMaxLength(long logFileMaxLength) {
        this.logFileMaxLength = logFileMaxLength;
    }

    /**
     * There is no default, so this returns null until setLogFileDir is called.
     */
    public String getLogFileDir() {
        return logFileDir;
    }

    public void setLogFileDir(String logFileDir) {
        this.logFileDir = logFileDir;
    }

    /**
     * Defaults to false, so init leaves the exception handler uninstalled unless this is set
     * first.
     */
    public boolean isEnableCrashLog() {
        return enableCrashLog;
    }

    public void setEnableCrashLog(boolean enableCrashLog) {
        this.enableCrashLog = enableCrashLog;
    }

    /**
     * This is null unless set, and init passes it to the crash manager unchanged.
     */
    public String getCrashLogFileDir() {
        return crashLogFileDir;
    }

    public void setCrashLogFileDir(String crashLogFileDir) {
        this.crashLogFileDir = crashLogFileDir;
    }

    public void setFtpRootDir(String ftpRootDir) {
        this.ftpRootDir = ftpRootDir;
    }

    /**
     * BCLLogReal neither sets nor reads this value.
     */
    public String getFtpRootDir() {
        return ftpRootDir;
    }
}
