/*
 * Plain holder for the latest version's details. The activity shows versionName, time, title and
 * newFeature, and url locates the package. Every field stays null, 0 or false until its setter
 * runs.
 */
package com.dranonix.bclupgrade;

/**
 * 服务器上的最新版本；needUpgrade 表示它比已安装的版本新
 */
public class BCLUpgradeInfo {
    /**
     * Numeric version code; the comparison with the installed build is not made here, it arrives
     * already decided in needUpgrade.
     */
    private int versionCode;
    private String versionName;
    private String time;
    private String title;
    private String newFeature;
    private String url;                 // 安装包地址（相对地址时前缀 serverHost）
    /**
     * Defaults to false, so an info object whose flag was never set reads as no upgrade needed.
     */
    private boolean needUpgrade;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNewFeature() {
        return newFeature;
    }

    public void setNewFeature(String newFeature) {
        this.newFeature = newFeature;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isNeedUpgrade() {
        return needUpgrade;
    }

    public void setNeedUpgrade(boolean needUpgrade) {
        this.needUpgrade = needUpgrade;
    }
}
