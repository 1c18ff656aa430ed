package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for Luban (top.zibin:Luban, not served here): what a launch() reports.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
