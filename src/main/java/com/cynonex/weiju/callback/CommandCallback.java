/*
 * Reports the outcome of a command that returns no data: success, or a CommandError.
 */
package com.cynonex.weiju.callback;

import com.cynonex.weiju.info.CommandError;

/**
 * 无返回信息的命令回调
 */
public interface CommandCallback {

    void onSuccess();

    void onFailure(CommandError error);
}
