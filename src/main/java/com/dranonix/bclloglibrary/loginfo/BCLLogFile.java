/*
 * Mutable pair of a log file's display name and path, filled through setters. Both stay null until
 * set.
 */
package com.dranonix.bclloglibrary.loginfo;

/**
 * 日志文件列表中的一个文件
 */
public class BCLLogFile {

    private String fileName;

    private String path;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
