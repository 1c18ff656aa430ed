/*
 * Reports a command's outcome: the typed result on success, or a CommandError.
 */
package com.cynonex.weiju.callback;

import com.cynonex.weiju.info.CommandError;

/**
 * 返回信息的命令回调
 */
public interface InfoCallback<T> {

    void onSuccess(T info);

    void onFailure(CommandError error);
}
