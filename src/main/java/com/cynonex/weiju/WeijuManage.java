/*
 * Runs a command on the calling thread. If that thread has no Looper, one is prepared first, so
 * execute can rely on one existing.
 */
package com.cynonex.weiju;

import android.os.Looper;

/**
 * 微居 SDK 入口：执行命令。在主线程上请求异步发出，在其他线程上同步执行（回调在返回前完成）
 */
public final class WeijuManage {

    public static void execute(WeijuCommand command) {
        // android-async-http 建立响应处理者时需要当前线程的 Looper（在其他线程上请求仍同步执行）
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        command.execute();
    }
}
