/*
 * Plain mutable settings object with no validation; BCLUpgradeModel fetches it from the BCLUpgrade
 * singleton and refuses to check for upgrades when it is null or its server URL is empty.
 */
package com.dranonix.bclupgrade;

public class BCLUpgradeConfig
{
    private String    serverUrl;                                 // 服务器完整服务路径
    private String    serverHost;
    /**
     * Directory for the downloaded package, kept as a raw string with no check that it exists.
     */
    private String    apkDownloadDir;
    private boolean   silence;                                   // 是否直接下载更新包，而不弹窗提示，只适用于检测到更新并且不用强制更新时使用
    private boolean   autoCheckUpgrade = false;                  // 是否进入程序自动检测版本信息，如果是有新的版本时，会提示进行版本更新
    private long      regularCheckInterval = -1;                 // 定时器检测版本的时间间隔，单位是毫秒，默认小于等于0时不启动定时器；如果autoCheckUpgrade=true时，会先进行检测更新逻辑
    /**
     * Custom prompt supplying the views and download callbacks; null until setAlertView is called.
     */
    private BCLUpgradeBaseAlertView alertView;
    public BCLUpgradeConfig()
    {
    }

    public String getServerHost() {
        return serverHost;
    }

    public void setServerHost(String serverHost)
    {
        this.serverHost = serverHost;
    }

    public String getServerUrl()
    {
        return serverUrl;
    }

    /**
     * Must be non-empty before checkUpgrade runs, or BCLUpgradeModel reports "server url is null!"
     * through its callback.
     */
    public void setServerUrl(String serverUrl)
    {
        this.serverUrl = serverUrl;
    }

    public String getApkDownloadDir()
    {
        return apkDownloadDir;
    }

    public void setApkDownloadDir(String apkDownloadDir)
    {
        this.apkDownloadDir = apkDownloadDir;
    }

    public boolean isSilence() {
        return silence;
    }

    public void setSilence(boolean silence)
    {
        this.silence = silence;
    }

    public boolean isAutoCheckUpgrade()
    {
        return autoCheckUpgrade;
    }

    public void setAutoCheckUpgrade(boolean autoCheckUpgrade)
    {
        this.autoCheckUpgrade = autoCheckUpgrade;
    }

    public long getRegularCheckInterval()
    {
        return regularCheckInterval;
    }

    /**
     * No range check: zero or negative values are stored as given, which per the field comment
     * leaves the timer off.
     */
    public void setRegularCheckInterval(long regularCheckInterval)
    {
        this.regularCheckInterval = regularCheckInterval;
    }

    public BCLUpgradeBaseAlertView getAlertView() {
        return alertView;
    }

    public void setAlertView(BCLUpgradeBaseAlertView alertView) {
        this.alertView = alertView;
    }
}
